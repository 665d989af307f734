/*
 * Holds an ordered list of row descriptions. Each row pairs a label with a value and can carry its
 * own style, font, font-size, colour and content-description settings. Rows are appended in call
 * order and read back by index or as the whole list. TwoColumnRow.Builder fills one row through
 * chained setters, and build returns that same instance.
 */
package au.com.norrafen.nabcommonui.view.widget;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

import java.util.ArrayList;
import java.util.List;

public class TwoColumnRowList {
    private List<TwoColumnRow> rows = new ArrayList<>();

    public void addRow(TwoColumnRow row) {
        rows.add(row);
    }

    /**
     * Returns the backing list itself, so changes a caller makes also change this object.
     */
    public List<TwoColumnRow> getRows() {
        return rows;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException from ArrayList.
     */
    public TwoColumnRow getRow(int index) {
        return rows.get(index);
    }

    public static class TwoColumnRow {
        private CharSequence label;
        private CharSequence value;
        /**
         * The int style fields default to 0 when never set, unlike the boxed fields below.
         */
        private int labelStyle;
        private CharSequence valueContentDescription;
        private int valueStyle;
        /**
         * Boxed so that null can mean no font was chosen.
         */
        private Integer labelFont, valueFont;
        private CharSequence labelContentDescription;
        /**
         * These hold dimension resource ids, not pixel sizes, and stay null unless set.
         */
        @DimenRes
        private Integer labelFontSizeRes, valueFontSizeRes;
        /**
         * These hold resolved colour values, unlike the colour resource ids that
         * NabTwoColumnLabelValueRow takes.
         */
        @ColorInt
        private Integer labelTextColor, valueTextColor;

        public CharSequence getLabel() {
            return label;
        }

        public void setLabel(CharSequence label) {
            this.label = label;
        }

        public CharSequence getValue() {
            return value;
        }

        public void setValue(CharSequence value) {
            this.value = value;
        }

        public int getLabelStyle() {
            return labelStyle;
        }

        public void setLabelStyle(int labelStyle) {
            this.labelStyle = labelStyle;
        }

        public CharSequence getValueContentDescription() {
            return valueContentDescription;
        }

        public void setValueContentDescription(CharSequence valueContentDescription) {
            this.valueContentDescription = valueContentDescription;
        }

        public int getValueStyle() {
            return valueStyle;
        }

        public void setValueStyle(int valueStyle) {
            this.valueStyle = valueStyle;
        }

        /**
         * Takes a primitive int, so once set this way labelFont cannot go back to null.
         */
        public void setLabelFont(int labelFont) {
            this.labelFont = labelFont;
        }

        public Integer getLabelFont() {
            return labelFont;
        }

        public Integer getValueFont() {
            return valueFont;
        }

        /**
         * Unlike setLabelFont, this accepts null, which clears the value font.
         */
        public void setValueFont(Integer valueFont) {
            this.valueFont = valueFont;
        }

        public CharSequence getLabelContentDescription() {
            return labelContentDescription;
        }

        public void setLabelContentDescription(CharSequence labelContentDescription) {
            this.labelContentDescription = labelContentDescription;
        }

        @DimenRes
        public Integer getLabelFontSizeRes() {
            return labelFontSizeRes;
        }

        public void setLabelFontSizeRes(@DimenRes Integer labelFontSizeRes) {
            this.labelFontSizeRes = labelFontSizeRes;
        }

        public Integer getValueFontSizeRes() {
            return valueFontSizeRes;
        }

        @ColorInt
        public Integer getValueTextColor() {
            return valueTextColor;
        }

        @ColorInt
        public Integer getLabelTextColor() {
            return labelTextColor;
        }


        public static class Builder {
            /**
             * The one row instance that every chained setter writes into.
             */
            TwoColumnRow model;

            public Builder() {
                model = new TwoColumnRow();
            }

            public Builder setLabel(CharSequence label) {
                model.setLabel(label);
                return this;
            }

            public Builder setValue(CharSequence value) {
                model.setValue(value);
                return this;
            }

            public Builder setLabelStyle(int style) {
                model.setLabelStyle(style);
                return this;
            }

            public Builder setValueContentDescription(CharSequence contentDescription) {
                model.setValueContentDescription(contentDescription);
                return this;
            }

            public Builder setValueStyle(int style) {
                model.setValueStyle(style);
                return this;
            }

            /**
             * The argument is stored as the row's label font value.
             */
            public Builder setLabelFont(int styleRes) {
                model.setLabelFont(styleRes);
                return this;
            }

            public Builder setValueFont(int styleRes) {
                model.setValueFont(styleRes);
                return this;
            }

            /**
             * Returns the same instance each time, so setters called after build, or a second
             * build, affect the same row.
             */
            public TwoColumnRow build() {
                return model;
            }
        }
    }
}
