/*
 * Unit tests of PatternDetector's static helpers and FinderCandidate. They cover the ratio check
 * on four run counts, picking a pattern within tolerance, moving one count between buckets by
 * score, and candidate equality and corner points.
 */
package scan.finder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.NotFoundException;

import org.junit.Test;

public class PatternDetectorTest {

    @Test
    public void ratioCheckAcceptsOnlyFinderLikeCounts() {
        assertTrue(PatternDetector.isRatioValid(new int[]{8, 8, 2, 1}));
        assertFalse(PatternDetector.isRatioValid(new int[]{5, 5, 2, 1}));   // ratio too low
        assertFalse(PatternDetector.isRatioValid(new int[]{40, 40, 9, 1})); // largest >= 10 x smallest
        // An all-zero run is rejected too.
        assertFalse(PatternDetector.isRatioValid(new int[]{0, 0, 0, 0}));
    }

    @Test
    public void closestPatternIsTheFirstCloseEnoughOrNotFound() throws NotFoundException {
        int[][] patterns = {{3, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 1}};
        // {2,2,2,2} is proportional to both {1,1,1,1} entries; index 1 is returned, so the
        // earliest close-enough pattern wins over later equal ones.
        assertEquals(1, PatternDetector.findClosestPattern(new int[]{2, 2, 2, 2}, patterns));
        // A pattern too far off, or an empty pattern list, throws NotFoundException instead of
        // returning an index.
        assertThrows(NotFoundException.class,
                () -> PatternDetector.findClosestPattern(new int[]{9, 1, 9, 1}, new int[][]{{1, 1, 1, 1}}));
        assertThrows(NotFoundException.class, () -> PatternDetector.findClosestPattern(new int[]{1}, new int[0][]));
    }

    @Test
    public void bucketsMoveAtTheLowestAndHighestScoreFirstOnTies() {
        int[] buckets = {2, 2, 2};
        // Trace: the lowest of {0.5,0.1,0.1} is first found at index 1, giving {2,1,2}. The
        // highest of {0.9,0.2,0.9} is first found at index 0, giving {3,1,2}.
        PatternDetector.decrementMinBucket(buckets, new float[]{0.5f, 0.1f, 0.1f});
        PatternDetector.incrementMaxBucket(buckets, new float[]{0.9f, 0.2f, 0.9f});
        assertArrayEquals(new int[]{3, 1, 2}, buckets);
    }

    @Test
    public void candidatesAreEqualByIndexAndSpanTheirRow() {
        // Equality goes by the first argument only: different arrays and coordinates still compare
        // equal, while a different first argument does not.
        FinderCandidate candidate = new FinderCandidate(4, new int[]{1, 2}, 10, 30, 7);
        assertEquals(candidate, new FinderCandidate(4, new int[]{9}, 0, 1, 2));
        assertNotEquals(candidate, new FinderCandidate(5, new int[]{1, 2}, 10, 30, 7));
        // The second and third arguments become the x of the two result points, and the last one
        // becomes the y of the second point.
        assertEquals(10f, candidate.getResultPoints()[0].getX(), 0f);
        assertEquals(30f, candidate.getResultPoints()[1].getX(), 0f);
        assertEquals(7f, candidate.getResultPoints()[1].getY(), 0f);
    }
}
