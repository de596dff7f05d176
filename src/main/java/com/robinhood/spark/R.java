package com.robinhood.spark;

/**
 * Resource ids and attribute indices for the Spark chart view.
 */
public final class R {

    public static final class style {
        public static final int spark_SparkView = 2131624313;
    }

    /**
     * Attribute ids. spark_SparkViewStyle is declared last yet holds the lowest value, so
     * declaration order here carries no meaning.
     */
    public static final class attr {
        public static final int spark_animateChanges = 2130903304;
        public static final int spark_baseLineColor = 2130903305;
        public static final int spark_baseLineWidth = 2130903306;
        public static final int spark_cornerRadius = 2130903307;
        public static final int spark_fill = 2130903308;
        public static final int spark_fillType = 2130903309;
        public static final int spark_lineColor = 2130903310;
        public static final int spark_lineWidth = 2130903311;
        public static final int spark_scrubEnabled = 2130903312;
        public static final int spark_scrubLineColor = 2130903313;
        public static final int spark_scrubLineWidth = 2130903314;
        public static final int spark_SparkViewStyle = 2130903303;
    }

    /**
     * Each index constant is a position in spark_SparkView. If the array is reordered without
     * renumbering these, a styled attribute lookup reads the wrong entry.
     */
    public static final class styleable {
        public static final int[] spark_SparkView;
        public static final int spark_SparkView_spark_animateChanges = 0;
        public static final int spark_SparkView_spark_baseLineColor = 1;
        public static final int spark_SparkView_spark_baseLineWidth = 2;
        public static final int spark_SparkView_spark_cornerRadius = 3;
        public static final int spark_SparkView_spark_fill = 4;
        public static final int spark_SparkView_spark_fillType = 5;
        public static final int spark_SparkView_spark_lineColor = 6;
        public static final int spark_SparkView_spark_lineWidth = 7;
        public static final int spark_SparkView_spark_scrubEnabled = 8;
        public static final int spark_SparkView_spark_scrubLineColor = 9;
        public static final int spark_SparkView_spark_scrubLineWidth = 10;

        static {
            // The order must match the indices above 0–10. For example, index 6 must stay
            // spark_lineColor.
            spark_SparkView = new int[]{
                unnamed.R.attr.spark_animateChanges,
                unnamed.R.attr.spark_baseLineColor,
                unnamed.R.attr.spark_baseLineWidth,
                unnamed.R.attr.spark_cornerRadius,
                unnamed.R.attr.spark_fill,
                unnamed.R.attr.spark_fillType,
                unnamed.R.attr.spark_lineColor,
                unnamed.R.attr.spark_lineWidth,
                unnamed.R.attr.spark_scrubEnabled,
                unnamed.R.attr.spark_scrubLineColor,
                unnamed.R.attr.spark_scrubLineWidth
            };
        }
    }
}
