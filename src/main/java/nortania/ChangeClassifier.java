/*
 * Turns every compared item that is not UNCHANGED into a ComparisonResult by checking its left and
 * right modification times against one reference time. An item with a time on only one side
 * becomes an ADD or a REMOVE. An item with times on both sides becomes a MODIFY toward the older
 * side, or a CONFLICT. Results keep the input order, and UNCHANGED items produce no entry.
 */
package nortania;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Classifies changes of compared items relative to a point in time.
 */

public final class ChangeClassifier {

    /**
     * @return a list of comparison result items, one for each changed element in <code>elements</code>, with type and location reflecting the change that needs to be done to sync
     */
    public static List classify(List elements, Date timestamp) {
        // Reference time in epoch milliseconds; every comparison below is strict, so a time equal
        // to it never counts as newer or older.
        long time = timestamp.getTime();

        List out = new ArrayList();

        for (Iterator it = elements.iterator(); it.hasNext();) {
            FileCompareItem item = (FileCompareItem) it.next();
            // Only UNCHANGED items are dropped, so the result can be shorter than the input but
            // never longer.
            if (item.result == FileComparison.UNCHANGED)
                continue;
            Long leftModified = item.leftModified;
            Long rightModified = item.rightModified;
            // With no left time, the right time decides. For reference 1000, a right time of 1500
            // gives TO_LEFT ADD and a right time of 500 gives TO_RIGHT REMOVE.
            if (leftModified == null) {
                Checks.checkNotNull(rightModified);
                out.add(classifyOneSided(rightModified, time, item, SyncDirection.TO_LEFT, SyncDirection.TO_RIGHT));
            } else if (rightModified == null) {
                Checks.checkNotNull(leftModified);
                // Mirror of the left case: the left time picks TO_RIGHT ADD when newer and TO_LEFT
                // REMOVE when older.
                out.add(classifyOneSided(leftModified, time, item, SyncDirection.TO_RIGHT, SyncDirection.TO_LEFT));
            } else {
                out.add(classifyBetween(leftModified, rightModified, time, item));
            }
        }

        return out;
    }

    private static ComparisonResult classifyBetween(Long leftModified, Long rightModified, long time, FileCompareItem item) {
        // A MODIFY is only chosen when the reference lies strictly between the two times. For
        // reference 1000, left 800 and right 1200 give TO_LEFT MODIFY. Both newer, both older, or
        // either equal to the reference falls through to CONFLICT.
        if (leftModified.longValue() < time && time < rightModified.longValue()) {
            return new ComparisonResult(item, SyncDirection.TO_LEFT, ChangeType.MODIFY);
        } else if (leftModified.longValue() > time && time > rightModified.longValue()) {
            return new ComparisonResult(item, SyncDirection.TO_RIGHT, ChangeType.MODIFY);
        } else {
            return new ComparisonResult(item, SyncDirection.CONFLICT, null);
        }
    }

    private static ComparisonResult classifyOneSided(Long timestamp, long time, FileCompareItem item, SyncDirection direction, SyncDirection complementaryDirection) {
        // The parameter direction is used when the present side is newer and
        // complementaryDirection when it is older; a time exactly equal to the reference cannot be
        // decided and becomes a CONFLICT with no change type.
        if (timestamp.longValue() > time) {
            return new ComparisonResult(item, direction, ChangeType.ADD);
        } else if (timestamp.longValue() < time) {
            return new ComparisonResult(item, complementaryDirection, ChangeType.REMOVE);
        } else {
            return new ComparisonResult(item, SyncDirection.CONFLICT, null);
        }
    }

}
