/*
 * Keeps a detected pattern's value with its segment counts and its start and end points;
 * candidates compare and hash by value alone.
 */
package scan.finder;

import com.google.zxing.ResultPoint;

/**
 * 查找器模式：其值、各段计数，以及所在行上的起止两个点。
 */
public final class FinderCandidate {

    private final ResultPoint[] resultPoints;
    private final int[] counts;
    private final int index;

    /**
     * @param index  模式的值
     * @param counts 各段的计数
     * @param start  起点的横坐标
     * @param end    终点的横坐标
     * @param row    两个点所在的行
     */
    public FinderCandidate(int index, int[] counts, int start, int end, int row) {
        this.index = index;
        this.counts = counts;
        // Both points share y equal to row, so the pair marks a horizontal span from start to end.
        this.resultPoints = new ResultPoint[]{
                new ResultPoint(start, row),
                new ResultPoint(end, row)
        };
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FinderCandidate)) {
            return false;
        }
        FinderCandidate other = (FinderCandidate) object;
        // Counts and points are ignored, so two candidates with the same value at different places
        // are equal and collapse into one entry in a hash set.
        return this.index == other.index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
