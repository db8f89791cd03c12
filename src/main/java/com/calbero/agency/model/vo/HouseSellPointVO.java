/*
 * Groups selling-point option lists into a sell set and a matching rent set, with five categories
 * in each, all as lists of strings. Every list starts as an empty ArrayList, so getters return a
 * non-null list until a setter stores null. Getters hand out the live list, so adding to a
 * returned list changes this object.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseSellPointVO implements Serializable {

	/**
	 * These eager empty lists make a fresh instance usable without calling any setter first.
	 */
	private List<String> listSellType = new ArrayList<String>();
	private List<String> listSellStructure = new ArrayList<String>();
	private List<String> listSellPosition = new ArrayList<String>();
	private List<String> listSellAddition = new ArrayList<String>();
	private List<String> listSellFitment = new ArrayList<String>();
	/**
	 * The rent lists mirror the sell lists category by category but are separate objects.
	 */
	private List<String> listRentType = new ArrayList<String>();
	private List<String> listRentStructure = new ArrayList<String>();
	private List<String> listRentPosition = new ArrayList<String>();
	private List<String> listRentAddition = new ArrayList<String>();
	private List<String> listRentFitment = new ArrayList<String>();

	/**
	 * Returns the field itself, not a copy.
	 */
	public List<String> getListSellType() {
		return listSellType;
	}

	/**
	 * Replaces the list reference; passing null makes the getter return null from then on.
	 */
	public void setListSellType(List<String> listSellType) {
		this.listSellType = listSellType;
	}

	public List<String> getListSellStructure() {
		return listSellStructure;
	}

	public void setListSellStructure(List<String> listSellStructure) {
		this.listSellStructure = listSellStructure;
	}

	public List<String> getListSellPosition() {
		return listSellPosition;
	}

	public void setListSellPosition(List<String> listSellPosition) {
		this.listSellPosition = listSellPosition;
	}

	public List<String> getListSellAddition() {
		return listSellAddition;
	}

	public void setListSellAddition(List<String> listSellAddition) {
		this.listSellAddition = listSellAddition;
	}

	public List<String> getListSellFitment() {
		return listSellFitment;
	}

	public void setListSellFitment(List<String> listSellFitment) {
		this.listSellFitment = listSellFitment;
	}

	public List<String> getListRentType() {
		return listRentType;
	}

	public void setListRentType(List<String> listRentType) {
		this.listRentType = listRentType;
	}

	public List<String> getListRentStructure() {
		return listRentStructure;
	}

	public void setListRentStructure(List<String> listRentStructure) {
		this.listRentStructure = listRentStructure;
	}

	public List<String> getListRentPosition() {
		return listRentPosition;
	}

	public void setListRentPosition(List<String> listRentPosition) {
		this.listRentPosition = listRentPosition;
	}

	public List<String> getListRentAddition() {
		return listRentAddition;
	}

	public void setListRentAddition(List<String> listRentAddition) {
		this.listRentAddition = listRentAddition;
	}

	public List<String> getListRentFitment() {
		return listRentFitment;
	}

	/**
	 * Follows the same replacement rule as every other setter here.
	 */
	public void setListRentFitment(List<String> listRentFitment) {
		this.listRentFitment = listRentFitment;
	}

}
