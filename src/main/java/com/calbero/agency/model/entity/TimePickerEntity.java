/*
 * Item models for a date and time picker. DateEntity takes a millisecond instant and precomputes
 * display text for its day, month, weekday and year. TimeEntity is a mutable slot whose fields,
 * including a disabled flag and a selection flag, are all set from outside.
 */
package com.calbero.agency.model.entity;

import java.util.Calendar;

public class TimePickerEntity {
    public static class DateEntity {
        private String year;
        private String month;
        private String date;
        private String week;
        private boolean isSelected;

        /**
         * Each instance owns its own Calendar in the default time zone. The day shown therefore
         * depends on the device zone, and the same millis can fall on different dates in different
         * zones.
         */
        private Calendar mCalendar = Calendar.getInstance();

        public DateEntity(long calendar) {
            mCalendar.setTimeInMillis(calendar);
            date = String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH counts from 0, so 1 is added: March gives 2, shown as "3月".
            month = (mCalendar.get(Calendar.MONTH)+1)+"月";
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 matches
            // weekFormat's 0-to-6 cases, so Wednesday's 4 becomes 3 and gives 周三.
            week = weekFormat(mCalendar.get(Calendar.DAY_OF_WEEK) - 1);
            year=String.valueOf(mCalendar.get(Calendar.YEAR));
        }

        /**
         * Returns the internal Calendar itself. Changing it does not update the text fields, which
         * were fixed in the constructor.
         */
        public Calendar getCalendar() {
            return mCalendar;
        }

        public String getYear() {
            return year;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getMonth() {
            return month;
        }

        /**
         * Any value outside 0 to 6 falls through every case and returns null.
         */
        private String weekFormat(int week) {
            String text = null;
            switch (week) {
                case 0:
                    text = "周日";
                    break;
                case 1:
                    text = "周一";
                    break;
                case 2:
                    text = "周二";
                    break;
                case 3:
                    text = "周三";
                    break;
                case 4:
                    text = "周四";
                    break;
                case 5:
                    text = "周五";
                    break;
                case 6:
                    text = "周六";
                    break;
            }
            return text;
        }
    }

    public static class TimeEntity {
        private boolean disabled;
        private int hour;
        private int minute;
        private boolean isSelected;
        /**
         * Set independently of hour and minute; nothing here keeps this text in step with them.
         */
        private String time;

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
