/*
 * Public mutable loan inputs with no methods or checks, keeping separate amounts and rates for the
 * two loan kinds.
 */
package com.calbero.agency.model.entity;

public class LoanCalculateBo {
    public double totalPrice;//总价
    public double ratio;

    public int loanType;

    public double fundPrice;//公积金贷款
    public double businessPrice;//商贷

    public double fundRate;
    public double businessRate;

    public int modeType;
    public int month;
}
