/*
 * Holds scratch arrays and static helpers for one-dimensional pattern readers built on OneDReader.
 * The getters return the same arrays on every call, so values written in one step stay visible to
 * the next, and nothing here clears them. The helpers shift bucket counts according to scores,
 * check the proportions of the counts, and match counts against a table of patterns.
 */
package scan.finder;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

/**
 * 一个通用的模式检测器
 */
public abstract class PatternDetector extends OneDReader {
    private final int[] startCounts;
    private final int[] bucketCounts;
    private final float[] leftScores;
    private final float[] rightScores;
    private final int[] leftBuckets;
    private final int[] rightBuckets;

    protected PatternDetector() {
        startCounts = new int[4];
        bucketCounts = new int[8];
        leftScores = new float[4];
        rightScores = new float[4];
        // The left and right bucket arrays each get half of the eight bucket slots, four apiece.
        leftBuckets = new int[bucketCounts.length / 2];
        rightBuckets = new int[bucketCounts.length / 2];
    }

    protected static void decrementMinBucket(int[] buckets, float[] scores) {
        int minIndex = 0;
        float minValue = scores[0];

        // Find the index of the minimum value of scores.
        for (int i = 1; i < buckets.length; i++) {
            float score = scores[i];
            if (score < minValue) {
                minValue = score;
                minIndex = i;
            }
        }

        // Decrement the bucket count for that index.
        buckets[minIndex]--;
    }

    protected static void incrementMaxBucket(int[] buckets, float[] scores) {
        int maxIndex = 0;
        float maxValue = scores[0];

        // Find the index of the maximum value of scores.
        for (int i = 1; i < buckets.length; i++) {
            float score = scores[i];
            if (score > maxValue) {
                maxValue = score;
                maxIndex = i;
            }
        }

        // Increment the bucket count for that index.
        buckets[maxIndex]++;
    }

    /**
     * @param count
     *            bucket count 计数
     * @return 前两个计数之和占总和的比例在范围内，且最大计数小于最小计数的十倍时为 true
     */
    protected static boolean isRatioValid(int[] count) {
        int[] buckets = count;
        int firstTwoSum = buckets[0] + buckets[1];
        int sum = buckets[2] + firstTwoSum + buckets[3] ;
        // Example: counts {10,10,3,2} give 20/25 = 0.8, inside the range, and max 10 < min 2 × 10
        // = 20, so the result is true. All zeros give 0/0 = NaN, which fails neither range test,
        // but 0 < 0 then returns false.
        float bucketRatio = (float) firstTwoSum / sum;
        if (bucketRatio < 0.7916667f || bucketRatio > 0.89285713f) {
            return false;  //比例需要在我们规定的范围内
        }

        int maxBucketCount = Integer.MIN_VALUE;
        int minBucketCount = Integer.MAX_VALUE;

        // The min/max scan covers every entry of count, while the ratio above uses only the first
        // four.
        for (int bucketCount : count) {  //遍历bucketCount求出最大的count和最小的count
            if (bucketCount > maxBucketCount) {
                maxBucketCount = bucketCount;
            }
            if (bucketCount < minBucketCount) {
                minBucketCount = bucketCount;
            }
        }
        return maxBucketCount < minBucketCount * 10;  //返回最大的count统计值要小于最小的count统计值的十倍,否则返回false
    }

    /**
     *
     * @param bucket
     *            bucket计数值
     * @param model
     *            查找值的模式
     * @return 第一个方差足够小的模式的序号（索引值）
     * @throws NotFoundException
     *             如果无匹配项
     */
    protected static int findClosestPattern(int[] bucket, int[][] model) throws NotFoundException {
        int numberPatterns = model.length;
        float maxIndividualVariance = 0.45f;
        float maxPatternVariance = 0.2f;

        // Returns the first pattern under 0.2, not the one with the lowest variance, so table
        // order decides between close matches; 0.45 is passed to patternMatchVariance as the limit
        // for any single element.
        for (int i = 0; i < numberPatterns; i++) {
            int[] pattern = model[i];
            float variance = OneDReader.patternMatchVariance(bucket, pattern, maxIndividualVariance);  //获取模式匹配的方差
            if (variance < maxPatternVariance) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * @return 一个特征检测的统计值
     */
    protected final int[] getBucketCounts() {
        return bucketCounts;
    }

    protected final int[] getStartCounts() {
        return startCounts;
    }

    protected final int[] getRightBuckets() {
        return rightBuckets;
    }

    protected final float[] getRightScores() {
        return rightScores;
    }

    protected final int[] getLeftBuckets() {
        return leftBuckets;
    }

    protected final float[] getLeftScores() {
        return leftScores;
    }
}
