/*
 * Collects up to nine optional string values that serialize as attributes param1 to param9 of one
 * XML element. Instances come only from newBuilder, which creates a ParamsRequest and an inner
 * Builder bound to it. Each setter writes straight into that outer object and returns the builder
 * for chaining, turning dates, numbers and booleans into text first. build hands back the same
 * object the setters changed, not a copy, so setters called after build still change the returned
 * request.
 */
package com.obdanor.workspadx.data.dto;

import com.obdanor.workspadx.utils.DateUtils;

import java.util.Date;
import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class ParamsRequest {

    @Attribute(required = false, name = "param1")
    private String param1;

    @Attribute(required = false, name = "param2", empty = "")
    private String param2;

    @Attribute(required = false, name = "param3")
    private String param3;

    @Attribute(required = false, name = "param4")
    private String param4;

    @Attribute(required = false, name = "param5")
    private String param5;

    @Attribute(required = false, name = "param6")
    private String param6;


    @Attribute(required = false, name = "param7")
    private String param7;

    @Attribute(required = false, name = "param8")
    private String param8;

    @Attribute(required = false, name = "param9")
    private String param9;

    /**
     * Private, so code outside this class has to go through newBuilder.
     */
    private ParamsRequest() {
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public String getParam4() {
        return param4;
    }

    public String getParam5() {
        return param5;
    }

    public String getParam6() {
        return param6;
    }

    /**
     * A non-static inner class, so each Builder is tied to the ParamsRequest that created it. T
     * only types setParam3's argument. The setters return the raw Builder, so a chained call loses
     * T.
     */
    public class Builder<T> {
        /**
         * Only code inside ParamsRequest, in practice newBuilder, can create a Builder.
         */
        private Builder() {
        }

        public Builder setParam1(String param1) {
            ParamsRequest.this.param1 = param1;
            return this;
        }

        public Builder setParam2(String param2) {
            ParamsRequest.this.param2 = param2;
            return this;
        }

        /**
         * A null Date stores "" rather than null. A non-null Date goes through its epoch
         * milliseconds to DateUtils.c2s and then String.valueOf.
         */
        public Builder setParam2(Date param2) {
            ParamsRequest.this.param2 = param2 != null ? String.valueOf(DateUtils.c2s(param2.getTime())) : "";
            return this;
        }

        /**
         * Picks the conversion by runtime type. String and Boolean use toString, Integer and Long
         * use String.valueOf, and Date goes through DateUtils.c2s as in setParam2. For example,
         * Long 42 stores "42" and Boolean.TRUE stores "true". A null argument or any other type,
         * such as a Double, matches no branch and leaves param3 as it was.
         */
        public Builder setParam3(T param3) {
            if (param3 instanceof String) {
                ParamsRequest.this.param3 = param3.toString();
            } else if (param3 instanceof Date) {
                ParamsRequest.this.param3 = param3 != null ? String.valueOf(DateUtils.c2s(((Date) param3).getTime())) : "";
            } else if (param3 instanceof Boolean) {
                ParamsRequest.this.param3 = param3.toString();
            } else if (param3 instanceof Integer || param3 instanceof Long) {
                ParamsRequest.this.param3 = String.valueOf(param3);
            }
            return this;
        }

        public Builder setParam4(String param4) {
            ParamsRequest.this.param4 = param4;
            return this;
        }

        /**
         * The int and long overloads give the same decimal text, so 7 becomes "7" either way.
         */
        public Builder setParam4(int param4) {
            ParamsRequest.this.param4 = String.valueOf(param4);
            return this;
        }

        public Builder setParam4(long param4) {
            ParamsRequest.this.param4 = String.valueOf(param4);
            return this;
        }

        /**
         * A null argument stores "Created" instead of null. setParam6(String) does the same for
         * param6.
         */
        public Builder setParam5(String param5) {
            ParamsRequest.this.param5 = param5 == null ? "Created" : param5;
            return this;
        }

        public Builder setParam5(int param5) {
            ParamsRequest.this.param5 = String.valueOf(param5);
            return this;
        }

        public Builder setParam6(String param6) {
            ParamsRequest.this.param6 = param6 == null ? "Created" : param6;
            return this;
        }

        /**
         * true is stored as "0" and false as "1". setAscParam7 uses the same mapping for param7.
         */
        public Builder setParam6(boolean param6) {
            ParamsRequest.this.param6 = param6 ? "0" : "1";
            return this;
        }

        public Builder setAscParam7(boolean param7) {
            ParamsRequest.this.param7 = param7 ? "0" : "1";
            return this;
        }

        public Builder setParam7(String param7) {
            ParamsRequest.this.param7 = param7;
            return this;
        }

        /**
         * Writes param7 as "Preview" or "All", the same words setParam8(boolean) uses. Whichever
         * param7 setter runs last decides the value.
         */
        public Builder setPreviewParam7(boolean param7) {
            ParamsRequest.this.param7 = param7 ? "Preview" : "All";
            return this;
        }

        public Builder setParam8(boolean param8) {
            ParamsRequest.this.param8 = param8 ? "Preview" : "All";
            return this;
        }

        public Builder setParam8(String param8) {
            ParamsRequest.this.param8 = param8;
            return this;
        }

        /**
         * Stores "true" or "false".
         */
        public Builder setParam9(boolean param9) {
            ParamsRequest.this.param9 = String.valueOf(param9);
            return this;
        }

        public Builder setParam9(String param9) {
            ParamsRequest.this.param9 = param9;
            return this;
        }

        /**
         * Returns the outer instance itself, so repeated build calls give back the same object.
         */
        public ParamsRequest build() {
            return ParamsRequest.this;
        }
    }

    /**
     * The outer object is created first because an inner Builder can only be constructed through
     * an existing ParamsRequest.
     */
    public static Builder newBuilder() {
        return new ParamsRequest().new Builder<>();
    }

    /**
     * Requires the exact same class, then compares each of the nine values with Objects.equals, so
     * two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamsRequest that = (ParamsRequest) o;
        return Objects.equals(param1, that.param1) &&
                Objects.equals(param2, that.param2) &&
                Objects.equals(param3, that.param3) &&
                Objects.equals(param4, that.param4) &&
                Objects.equals(param5, that.param5) &&
                Objects.equals(param6, that.param6) &&
                Objects.equals(param7, that.param7) &&
                Objects.equals(param8, that.param8) &&
                Objects.equals(param9, that.param9);
    }

    /**
     * Hashes the same nine values that equals compares, so equal requests get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(param1, param2, param3, param4, param5, param6, param7, param8, param9);
    }

    @Override
    public String toString() {
        return "ParamsRequest{" +
                "param1='" + param1 + '\'' +
                ", param2='" + param2 + '\'' +
                ", param3='" + param3 + '\'' +
                ", param4='" + param4 + '\'' +
                ", param5='" + param5 + '\'' +
                ", param6='" + param6 + '\'' +
                ", param7='" + param7 + '\'' +
                ", param8='" + param8 + '\'' +
                ", param9='" + param9 + '\'' +
                '}';
    }
}
