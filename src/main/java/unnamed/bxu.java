package unnamed;

/**
 * Resource ids and attribute indices for the Spark chart view.
 */
public final class bxu {

    public static final class b {
        public static final int spark_SparkView = 2131624313;
    }

    /**
     * Attribute ids. spark_SparkViewStyle is declared last yet holds the lowest value, so
     * declaration order here carries no meaning.
     */
    public static final class a {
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
    public static final class c {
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
                R.attr.spark_animateChanges,
                R.attr.spark_baseLineColor,
                R.attr.spark_baseLineWidth,
                R.attr.spark_cornerRadius,
                R.attr.spark_fill,
                R.attr.spark_fillType,
                R.attr.spark_lineColor,
                R.attr.spark_lineWidth,
                R.attr.spark_scrubEnabled,
                R.attr.spark_scrubLineColor,
                R.attr.spark_scrubLineWidth
            };
        }
    }
}
