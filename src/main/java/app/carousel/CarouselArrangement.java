/*
 * Fits small, medium and large carousel items into a container length and scores how far the
 * resulting large size lands from a target. The constructor does all the work in order: it
 * stretches small items into leftover space, derives large and medium sizes from what remains,
 * shifts some medium space toward the large items, then sets cost. findBestArrangement builds one
 * candidate per combination of counts and keeps the cheapest.
 */
package app.carousel;

import com.brabetix.r2d2.message.MessageUtils;

public final class CarouselArrangement {
    public final int priority;
    public float smallSize;
    public int smallCount;
    public float mediumSize;
    public int mediumCount;
    public float largeSize;
    public final int largeCount;
    public final float cost;

    public CarouselArrangement(int priority, float targetLargeSize, float minSize, float maxSize, int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount, float containerSize) {
        this.priority = priority;
        this.smallSize = MessageUtils.clampFloat(targetLargeSize, minSize, maxSize);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
        // Space left once every item takes its starting size; the mediumSize argument counts only
        // here, as the field is recomputed below.
        float remainingSpace = containerSize - ((this.smallSize * smallCount) + ((mediumSize * mediumCount) + (largeSize * largeCount)));
        // Grow or shrink the small items within their bounds to absorb the remaining space.
        if (smallCount > 0 && remainingSpace > 0.0f) {
            // Example: smallSize 10, maxSize 15, two small items and 20 left over give min(10, 5)
            // + 10 = 15, so growth stops at maxSize.
            this.smallSize = Math.min(remainingSpace / smallCount, maxSize - this.smallSize) + this.smallSize;
        } else if (smallCount > 0 && remainingSpace < 0.0f) {
            this.smallSize = Math.max(remainingSpace / smallCount, minSize - this.smallSize) + this.smallSize;
        }
        if (this.smallCount <= 0) {
            this.smallSize = 0.0f;
        }
        // Medium size is the mean of small and large, so the medium items occupy half their count
        // in small sizes plus half in large ones, which makes the three groups sum to
        // containerSize. Example: container 100, two smalls of 15, one medium and one large give
        // large (100 - 37.5) / 1.5 = 41.67 and medium 28.33.
        float halfMediumCount = this.mediumCount / 2.0f;
        float smallAreaSize = (this.smallCount + halfMediumCount) * (this.smallCount > 0 ? this.smallSize : 0.0f);
        this.largeSize = (containerSize - smallAreaSize) / (halfMediumCount + largeCount);
        this.mediumSize = (this.smallSize + this.largeSize) / 2.0f;
        // Shift up to a tenth of the medium space towards the large items to approach the target large size.
        if (this.mediumCount > 0 && this.largeSize != largeSize) {
            // Medium space loses exactly what large space gains, so the total stays unchanged.
            // Continuing with target 40: adjustment is -1.67, below the cap of 2.83, so medium
            // becomes 30 and large exactly 40.
            float adjustment = (largeSize - this.largeSize) * largeCount;
            float maxAdjustment = Math.min(Math.abs(adjustment), this.mediumSize * 0.1f * this.mediumCount);
            if (adjustment > 0.0f) {
                this.mediumSize -= maxAdjustment / this.mediumCount;
                this.largeSize += maxAdjustment / largeCount;
            } else {
                this.mediumSize += maxAdjustment / this.mediumCount;
                this.largeSize -= maxAdjustment / largeCount;
            }
        }
        // Arrangements whose sizes do not increase from small to large get the maximum cost.
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            if (this.largeSize > this.mediumSize && this.mediumSize > this.smallSize) {
                // Priority scales the miss, so of two equal misses the earlier-built candidate
                // costs less; the example above costs 0.
                this.cost = priority * Math.abs(largeSize - this.largeSize);
            } else {
                this.cost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
            this.cost = priority * Math.abs(largeSize - this.largeSize);
        } else {
            this.cost = Float.MAX_VALUE;
        }
    }

    @Override
    public final String toString() {
        return "Arrangement [priority=" + this.priority + ", smallCount=" + this.smallCount + ", smallSize=" + this.smallSize + ", mediumCount=" + this.mediumCount + ", mediumSize=" + this.mediumSize + ", largeCount=" + this.largeCount + ", largeSize=" + this.largeSize + ", cost=" + this.cost + "]";
    }

    /**
     * Candidates are numbered 1, 2, 3 in loop order, with large counts outermost, and that number
     * is their priority. Only a strictly lower cost replaces the best, so ties keep the earlier
     * one; a zero cost returns at once, and an empty count array yields null.
     */
    public static CarouselArrangement findBestArrangement(float containerSize, float targetLargeSize, float targetMediumSize, float minSize, int[] smallCounts, float maxSize, int[] mediumCounts, float largeSize, int[] largeCounts) {
        CarouselArrangement bestArrangement = null;
        int priority = 1;
        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    CarouselArrangement currentArrangement = new CarouselArrangement(priority, targetLargeSize, targetMediumSize, minSize, smallCount, maxSize, mediumCount, largeSize, largeCount, containerSize);
                    float currentCost = currentArrangement.cost;
                    if (bestArrangement == null || currentCost < bestArrangement.cost) {
                        if (currentCost == 0.0f) {
                            return currentArrangement;
                        }
                        bestArrangement = currentArrangement;
                    }
                    priority++;
                }
            }
        }
        return bestArrangement;
    }
}
