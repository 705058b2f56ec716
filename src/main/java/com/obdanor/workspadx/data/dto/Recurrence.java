/*
 * Deprecated data holder for a recurrence rule that the Simple XML serializer maps to and from an
 * element. Most values are optional child elements, the repeated dayweek values are inline
 * entries, and type is an attribute. The two JSONArray fields are transient, so XML never reads or
 * writes them. Only daymonth, month and dayweek have setters. equals, hashCode and toString all
 * cover the same twelve fields, so two instances that print alike also compare alike.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Transient;

@Element
@SuppressWarnings("unused")
@Deprecated()
public class Recurrence {

    /**
     * Every primitive element here is optional, so a missing element leaves the Java default of 0.
     * A stored 0 therefore cannot be told apart from an absent value.
     */
    @Element(required = false)
    private int dayweekindex;
    @Element(required = false)
    private int interval;
    @Element(required = false)
    private long start;
    @Element(required = false)
    private int daymonth;
    @Element(required = false)
    private int month;
    @Element(required = false)
    private int firstday;
    /**
     * inline = true puts each dayweek entry directly inside the recurrence element with no wrapper
     * element. The field stays null until the serializer or setDayweekArray fills it.
     */
    @ElementList(entry = "dayweek", inline = true, required = false)
    private List<Integer> dayweek;
    /**
     * Read from an attribute on the recurrence element itself, not from a child element.
     */
    @Attribute(required = false)
    private String type;
    @Element(required = false)
    private int numberoccurrences;
    @Element(required = false)
    private long end;
    /**
     * Skipped by the serializer, and no method in this class assigns it, so it keeps whatever
     * value was set by other means.
     */
    @Transient
    private JSONArray deletedOccurrences;
    @Transient
    private JSONArray modifiedOccurrences;

    /******************* get / set *******************/
    public int getDayMonth() {
        return daymonth;
    }

    public void setDayMonth(int daymonth) {
        this.daymonth = daymonth;
    }

    public int getDayweekIndex() {
        return dayweekindex;
    }

    public int getFirstDay() {
        return firstday;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int mOnth) {
        this.month = mOnth;
    }

    public int getNumberOccurrences() {
        return numberoccurrences;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public int getInterval() {
        return interval;
    }

    public String getType() {
        return type;
    }

    /**
     * Builds a new JSONArray from the list on each call, so edits to the result do not reach the
     * stored list.
     */
    public JSONArray getDayWeekArray() {
        return new JSONArray(dayweek);
    }

    /**
     * Returns the stored list itself rather than a copy, so callers share it with this object.
     */
    public List<Integer> getDayWeek() { return dayweek; }

    public void setDayweekArray(int... dayweekArray) {
        // toObject boxes the ints, and Arrays.asList wraps that array in a fixed-size list. For
        // example, setDayweekArray(1, 3, 5) stores [1, 3, 5], where set works but add or remove
        // throws UnsupportedOperationException. Calling it with no arguments stores an empty list.
        this.dayweek = Arrays.asList(ArrayUtils.toObject(dayweekArray));
    }

    public JSONArray getDeletedOccurrences() {
        return deletedOccurrences;
    }

    public JSONArray getModifiedOccurrences() {
        return modifiedOccurrences;
    }

    /******************* equals / hashcode *******************/


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // Recurrence.
        if (o == null || getClass() != o.getClass()) return false;

        Recurrence that = (Recurrence) o;

        if (dayweekindex != that.dayweekindex) return false;
        if (interval != that.interval) return false;
        if (start != that.start) return false;
        if (daymonth != that.daymonth) return false;
        if (month != that.month) return false;
        if (firstday != that.firstday) return false;
        if (numberoccurrences != that.numberoccurrences) return false;
        if (end != that.end) return false;
        // Objects.equals treats two null references as equal, so two recurrences without dayweek
        // data still match.
        if (!Objects.equals(dayweek, that.dayweek)) return false;
        if (!Objects.equals(type, that.type)) return false;
        if (!Objects.equals(deletedOccurrences, that.deletedOccurrences)) return false;
        return Objects.equals(modifiedOccurrences, that.modifiedOccurrences);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(dayweekindex, interval, start, daymonth, month, firstday,
                dayweek, type, numberoccurrences, end, deletedOccurrences, modifiedOccurrences);
    }

    @Override
    public String toString() {
        return "Recurrence{" +
                "dayweekindex=" + dayweekindex +
                ", interval=" + interval +
                ", start=" + start +
                ", daymonth=" + daymonth +
                ", month=" + month +
                ", firstday=" + firstday +
                ", dayweek=" + dayweek +
                ", type='" + type + '\'' +
                ", numberoccurrences=" + numberoccurrences +
                ", end=" + end +
                ", deletedOccurrences=" + deletedOccurrences +
                ", modifiedOccurrences=" + modifiedOccurrences +
                '}';
    }
}
