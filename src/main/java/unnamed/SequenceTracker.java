/*
 * Tracks playback sessions as TrackerItems keyed by random Base64 ids. Each item is bound to a
 * window index and, optionally, a period id carrying a sequence number. Events arrive through
 * onPrepared, onRemoved and clearAll. findOrCreate matches an event to an existing item or makes a
 * new one. select retires the current item by saving its sequence number in lastMediaTime and
 * clearing currentId. The three event methods are synchronized and share the items map, currentId
 * and lastMediaTime. A listener must be set before onPrepared or onRemoved, which throw on a null
 * listener. The listener is told when a session becomes active and when it finishes.
 */
package unnamed;

import android.util.Base64;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

public final class SequenceTracker {

    /**
     * Shared source of the 12 random bytes behind each new item id.
     */
    public static final Random RANDOM = new Random();
    public final Timeline.Window sessionTracker = new Timeline.Window();
    /**
     * Output object for getPeriodByUid; each lookup overwrites it.
     */
    public final Timeline.Period window = new Timeline.Period();
    public final HashMap<String, TrackerItem> items = new HashMap<>();
    /**
     * Id of the item playback is currently in, or null after select or before any event.
     */
    public String currentId;
    public Timeline timeline = Timeline.EMPTY;
    /**
     * Sequence number of the last retired item. It starts at -1, so the lowest accepted sequence
     * number starts at -1 + 1 = 0.
     */
    public long lastMediaTime = -1L;
    public TrackerCallbacks listener;

    /**
     * Retires the current item first so lastMediaTime keeps its sequence number, then empties the
     * map. Finished is reported only for items that were created, and only when a listener is set.
     */
    public final synchronized void clearAll(SequenceEvent eventTime) {
        TrackerCallbacks listener;
        if (currentId != null) {
            TrackerItem currentItem = items.get(currentId);
            // A current id must always have an entry in the map; a missing one throws here.
            Objects.requireNonNull(currentItem);
            select(currentItem);
        }
        Iterator<TrackerItem> iterator = items.values().iterator();
        while (iterator.hasNext()) {
            TrackerItem item = iterator.next();
            // Removing through the iterator lets the map be emptied while it is being walked.
            iterator.remove();
            if (item.created && (listener = this.listener) != null) {
                String id = item.id;
                listener.onSessionFinished(eventTime, id);
            }
        }
    }

    public final synchronized void onPrepared(SequenceEvent eventTime) {
        TrackerCallbacks listener = this.listener;
        Objects.requireNonNull(listener);
        // An empty timeline has no window to attach a session to, so the event is dropped.
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        if (eventTime.periodId != null) {
            TrackerItem current = items.get(currentId);
            long minSequence;
            // Lower bound for sequence numbers: the current item's own number if it has one, else
            // one past the last retired number. For example, with no current item and
            // lastMediaTime 4 the bound is 5, so a period with sequence number 3 fails the check
            // below.
            if (current == null || current.sequenceNumber == -1L) {
                minSequence = lastMediaTime + 1L;
            } else {
                minSequence = current.sequenceNumber;
            }
            // Events for periods before the current one are ignored
            if (eventTime.periodId.sequenceNumber < minSequence) {
                return;
            }
            TrackerItem currentItem = items.get(currentId);
            // While the current item has no sequence number yet, an event from a different window
            // does not open a session.
            if (currentItem != null && currentItem.sequenceNumber == -1L && currentItem.windowIndex != eventTime.windowIndex) {
                return;
            }
        }
        TrackerItem item = findOrCreate(eventTime.windowIndex, eventTime.periodId);
        // The first item matched or created becomes current when nothing is current.
        if (currentId == null) {
            currentId = item.id;
        }
        // For an ad period, a second item is found or made for a period id built from the ad group
        // index, sequence number and uid. That item is marked created the first time it is seen.
        if (eventTime.periodId != null && eventTime.periodId.isAd()) {
            PeriodId id = new PeriodId(eventTime.periodId.adGroupIndex, eventTime.periodId.sequenceNumber, eventTime.periodId.uid);
            TrackerItem subItem = findOrCreate(eventTime.windowIndex, id);
            if (!subItem.created) {
                subItem.created = true;
                eventTime.timeline.getPeriodByUid(eventTime.periodId.uid, window);
                Timeline.Period win = window;
                PeriodId periodId = eventTime.periodId;
                win.getAdGroupTimeUs(periodId.adGroupIndex);
                long w = Util.usToMs(0L) + Util.usToMs(0L);
                long windowDurationMs = Math.max(0L, w);
            }
        }
        if (!item.created) {
            item.created = true;
        }

        // Activation is reported once per item, and only for the current item.
        if (item.id.equals(currentId) && !item.active) {
            item.active = true;
            String id = item.id;
            listener.onSessionActive(eventTime, id);
        }
    }

    /**
     * Removes every item the event matches. If one of them is current, it is retired, and finished
     * is reported for each created item. The current item is then worked out again from the event.
     */
    public final synchronized void onRemoved(SequenceEvent eventTime, int reason) {
        TrackerCallbacks listener = this.listener;
        Objects.requireNonNull(listener);
        Iterator<TrackerItem> iterator = items.values().iterator();
        while (iterator.hasNext()) {
            TrackerItem item = iterator.next();
            if (!item.matches(eventTime)) {
                continue;
            }

            iterator.remove();

            if (item.created) {
                boolean isCurrent = item.id.equals(currentId);
                if (reason == 0 && isCurrent) {
                    boolean wasActive = item.active;
                }
                // Retiring saves the current item's sequence number and clears currentId before
                // the finish callback runs.
                if (isCurrent) {
                    select(item);
                }
                TrackerCallbacks callbacks = this.listener;
                String id = item.id;
                callbacks.onSessionFinished(eventTime, id);
            }
        }
        // Runs after the removals, so the new current item is chosen only from the items that
        // remain.
        this.update(eventTime);
    }

    /**
     * Returns one matching item, or creates one when nothing matches. Along the way it fills in
     * missing sequence numbers for unnumbered items in the same window. An item whose sequence
     * number is still -1 wins over numbered ones, and the last such item seen is used. Otherwise
     * the lowest sequence number wins.
     */
    public final TrackerItem findOrCreate(int windowIndex, PeriodId periodId) {
        long bestTime = Long.MAX_VALUE;
        TrackerItem candidate = null;
        for (TrackerItem item : items.values()) {
            // Only unnumbered items in the event's window can take the event's sequence number,
            // and only when the event has a period id.
            if (item.sequenceNumber == -1L && windowIndex == item.windowIndex && periodId != null) {
                // Assign the sequence number once it is not older than the current one
                SequenceTracker tracker = item.tracker;
                TrackerItem trackerItem = tracker.items.get(tracker.currentId);
                // Uses the same lower bound as onPrepared, read through the item's own tracker.
                // For example, a current item numbered 7 gives a bound of 7, so sequence 6 is not
                // assigned.
                long l = trackerItem == null || trackerItem.sequenceNumber == -1L ? tracker.lastMediaTime + 1L : trackerItem.sequenceNumber;
                if (periodId.sequenceNumber >= l) {
                    item.sequenceNumber = periodId.sequenceNumber;
                }
            }
            boolean matches;
            // Without a period id, any item in the same window matches.
            if (!(periodId != null)) {
                if (windowIndex == item.windowIndex) {
                    matches = true;
                } else {
                    matches = false;
                }
            } else {
                long periodDuration = periodId.sequenceNumber;
                if (!(item.periodId != null)) {
                    // An item with no period id matches only a non-ad period with the same
                    // sequence number.
                    if (periodId.isAd() || periodDuration != item.sequenceNumber) {
                        matches = false;
                    } else {
                        matches = true;
                    }
                } else {
                    PeriodId period2 = item.periodId;
                    // Two period ids match on sequence number, ad group index and ad index; the
                    // uid is not compared.
                    if (periodDuration != period2.sequenceNumber || periodId.adGroupIndex != period2.adGroupIndex || periodId.adIndex != period2.adIndex) {
                        matches = false;
                    } else {
                        matches = true;
                    }
                }
            }
            if (!matches) continue;

            long duration = item.sequenceNumber;
            // A numbered item no lower than the best so far is skipped. On an exact tie, the later
            // item replaces the candidate only when both have period ids.
            if (duration != -1L && duration >= bestTime) {
                if (duration == bestTime) {
                    int cmp = Util.SDK_INT;
                    if (candidate.periodId != null && item.periodId != null) {
                        candidate = item;
                    }
                }
                continue;
            }
            candidate = item;
            bestTime = duration;
        }
        if (candidate == null) {
            // No match: a new item gets an id made by Base64-encoding 12 random bytes, and it is
            // added to the map before it is returned.
            byte[] b = new byte[12];
            RANDOM.nextBytes(b);
            String encodeToString = Base64.encodeToString(b, 10);
            TrackerItem newItem = new TrackerItem(this, encodeToString, windowIndex, periodId);
            items.put(encodeToString, newItem);
            return newItem;
        }
        return candidate;
    }

    /**
     * Clears the current item and saves its sequence number in lastMediaTime when it has one; an
     * unnumbered item leaves lastMediaTime unchanged.
     */
    public final void select(TrackerItem item) {
        long c = item.sequenceNumber;
        if (c != -1L) {
            lastMediaTime = c;
        }
        currentId = null;
    }

    public final void update(SequenceEvent eventTime) {
        // An empty timeline only retires the current item and makes no new one.
        boolean timelineEmpty = eventTime.timeline.isEmpty();
        if (timelineEmpty) {
            if (currentId != null) {
                TrackerItem current = items.get(currentId);
                Objects.requireNonNull(current);
                select(current);
            }
            return;
        }
        // The previous current item is kept so the ad check below can compare against it.
        TrackerItem current = items.get(currentId);
        int windowIndex = eventTime.windowIndex;
        PeriodId periodId = eventTime.periodId;
        // findOrCreate adds an item when none matches, so the new currentId always has an entry in
        // the map.
        currentId = findOrCreate(windowIndex, periodId).id;
        onPrepared(eventTime);
        // Only ad periods need the extra item below.
        if (periodId == null || !periodId.isAd()) return;

        long eventTimeItem = periodId.sequenceNumber;
        // Nothing to do while the previous item is already this ad
        if (current != null && current.sequenceNumber == eventTimeItem) {
            PeriodId currentPeriod = current.periodId;
            if (currentPeriod != null && currentPeriod.adGroupIndex == periodId.adGroupIndex && currentPeriod.adIndex == periodId.adIndex) {
                return;
            }
        }
        // For an ad, also ensures an item exists for a period id built from just the sequence
        // number and uid.
        PeriodId itemPeriod = new PeriodId(eventTimeItem, periodId.uid);
        findOrCreate(windowIndex, itemPeriod);
    }
}
