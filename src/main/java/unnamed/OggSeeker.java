/*
 * Finds byte positions for seeking in an Ogg stream. It first learns the total granule count by
 * reading to the last page, then bisects toward a target granule by interpolating between page
 * granule positions. Each getPosition call performs one step of a state machine held in seekState
 * and returns either a byte position the caller should move the input to, or a negative value once
 * no more repositioning is needed. startSeek or startSeek2 sets the target and the search window,
 * so one of them must run before getPosition bisects. The two method families share every field
 * and differ only in their input and seek-map types.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Seeks within an Ogg stream by bisecting over page granule positions.
 */
public final class OggSeeker implements SeekMap2, Seeker {

  /**
   * Byte range that bounds the bisection window; the constructor requires 0 <= payloadStart <
   * payloadEnd.
   */
  public final long payloadStart;
  public final long payloadEnd;
  public final Object dataSource;
  /**
   * Page header parser reused by every getPosition step, which populates it before reading its
   * fields.
   */
  public final Object pageHeader;

  /**
   * Step of the state machine: 0 still needs the total granule count, 1 reads to the last page, 2
   * bisects, 3 skips pages forward, and 4 has nothing left to do.
   */
  public byte seekState;
  /**
   * Target granule, clamped into [0, totalGranules - 1] when a seek starts.
   */
  public long targetGranule;
  /**
   * Current search window: the positions bound the bytes still searched, and
   * lowGranule/highGranule are the granule positions known at those bounds.
   */
  public long lowPosition;
  public long highPosition;
  public long lowGranule;
  public long highGranule;
  /**
   * Granule position of the last page; it stays 0 until measured or for an empty stream, and a
   * zero value makes both seek-map getters return null.
   */
  public long totalGranules;
  /**
   * Byte position at the first getPosition call, returned after the last page is read so reading
   * resumes there.
   */
  public long firstPagePosition;

  /**
   * When the payload length matches the byte range exactly, or haveTotalGranules is set,
   * granuleCount is taken as the total and the seeker starts idle in state 4; otherwise state 0
   * must measure the total.
   */
  public OggSeeker(DataSource dataSource, long payloadStart, long payloadEnd, long payloadLength, long granuleCount, boolean haveTotalGranules, boolean unusedFlag) {
    ArgumentChecks.check(payloadStart >= 0 && payloadEnd > payloadStart);
    this.dataSource = dataSource;
    this.payloadStart = payloadStart;
    this.payloadEnd = payloadEnd;
    if (payloadLength == payloadEnd - payloadStart || haveTotalGranules) {
      this.totalGranules = granuleCount;
      seekState = 4; 
    } else {
      seekState = 0;
    }
    pageHeader = new OggPageHeader((byte) 1);
  }

  /**
   * Same setup as the other constructor, but it validates through LegacyAssertions and builds the
   * header with a different flag value.
   */
  public OggSeeker(DataSource dataSource, long payloadStart, long payloadEnd, long payloadLength, long granuleCount, boolean haveTotalGranules) {
    LegacyAssertions.checkArgument(payloadStart >= 0 && payloadEnd > payloadStart);
    this.dataSource = dataSource;
    this.payloadStart = payloadStart;
    this.payloadEnd = payloadEnd;
    if (payloadLength == payloadEnd - payloadStart || haveTotalGranules) {
      this.totalGranules = granuleCount;
      seekState = 4; 
    } else {
      seekState = 0;
    }
    pageHeader = new OggPageHeader((byte) 0);
  }

  @Override
  public LegacySeekMap getSeekMap() {
    // A seek map is offered only once a nonzero total granule count is known.
    if (totalGranules != 0) {
      return new OggSeekMap(this);
    } else {
      return null;
    }
  }

  @Override
  public void startSeek(long targetGranule) {
    // Clamps the target; for example, with 1,000 total granules a target of 5,000 becomes 999 and
    // -3 becomes 0. It then widens the window to the whole payload and the whole granule range.
    this.targetGranule = Math.max(0L, Math.min(targetGranule, totalGranules - 1));
    seekState = 2; 
    lowPosition = payloadStart;
    highPosition = payloadEnd;
    lowGranule = 0;
    highGranule = totalGranules;
  }

  @Override
  public long getPosition(LegacyExtractorInput input) throws IOException {
    OggPageHeader pageHeader = (OggPageHeader) this.pageHeader;
    switch (seekState) {
      case 0:
        // The first call records where reading began. If payloadEnd minus 65307 lies past that
        // point, it returns that position so the caller moves there, and state 1 then reads the
        // remaining pages on the next call.
        firstPagePosition = input.position;
        seekState = 1; 
        long lastNonNegativeGranulePosition = payloadEnd - 65307;
        if (lastNonNegativeGranulePosition > firstPagePosition) {
          return lastNonNegativeGranulePosition;
        }
        // Fall through.
      case 1:
        // Reset pageHeader. Ensures state is correct if getPosition() is called when seekState is
        // STATE_READ_LAST_PAGE.
        pageHeader.type = 0;
        pageHeader.granulePosition = 0;
        pageHeader.pageSegmentCount = 0;
        pageHeader.headerSize = 0;
        pageHeader.bodySize = 0;
        // If no page is found at all, there is no complete page to measure, so EOFException is
        // thrown.
        if (!(pageHeader).skipToNextPage(input, -1L)) {
          throw new EOFException();
        }
        pageHeader.populate(input, false);
        input.skipFully(pageHeader.headerSize + pageHeader.bodySize, false);
        // Store the granule position of the last page and keep reading to the end of stream.
        long lastPageGranule = pageHeader.granulePosition;
        // Keeps reading pages until one sets end-of-stream bit 4 in its type, no further page is
        // found, the payload end is reached, or a header fails to parse; the granule of the last
        // page read becomes the total.
        while ((pageHeader.type & 4) != 4
            && (pageHeader).skipToNextPage(input, -1L)
            && input.position < payloadEnd) {
          if (!pageHeader.populate(input, true)) {
            break;
          }
          int pageSize = pageHeader.headerSize + pageHeader.bodySize;
          // A body cut short ends the scan instead of failing, keeping the granule of the last
          // complete page.
          try {
            input.skipFully(pageSize, false);
          } catch (EOFException e) {
            break;
          }
          lastPageGranule = pageHeader.granulePosition;
        }
        // In the case of empty Ogg streams the total granule count should be set to 0.
        totalGranules = lastPageGranule;
        seekState = 4; 
        // Return the position of the first page, so decoding can begin from the start.
        return firstPagePosition;
      case 2:
        long position;
        // An empty window means bisection has converged, so control drops to the page-by-page skip
        // in state 3.
        if (lowPosition == highPosition) {
          position = -1;
        } else {
          long currentPosition = input.position;
          if (!(pageHeader).skipToNextPage(input, highPosition)) {
            // No page was found before highPosition. If the input still sits at lowPosition there
            // is no complete page and 0 is returned; otherwise the caller is sent back to
            // lowPosition.
            if (lowPosition == currentPosition) {
              LegacyLog.warn("No ogg page can be found.");
              // Doesn't matter what value to return here since there are no complete pages.
              return 0;
            }
            position = lowPosition;
          } else {
            pageHeader.populate(input, false);
            input.peekPosition = 0;
            long granuleDistance = targetGranule - pageHeader.granulePosition;
            int pageSize = pageHeader.headerSize + pageHeader.bodySize;
            // A page at or below the target by less than 72,000 granules is close enough to finish
            // with a linear skip. Otherwise the window shrinks on the side where the page lies.
            if (granuleDistance < 0 || granuleDistance >= 72_000) {
              if (granuleDistance < 0) {
                // The page lies past the target, so its start becomes the new upper bound.
                highPosition = currentPosition;
                highGranule = pageHeader.granulePosition;
              } else {
                // The page lies well before the target, so the byte just after it becomes the new
                // lower bound.
                lowPosition = input.position + pageSize;
                lowGranule = pageHeader.granulePosition;
              }
              // With fewer than 100,000 bytes left, the window collapses to lowPosition; the next
              // call sees low == high and switches to skipping pages.
              if (highPosition - lowPosition < 100_000) {
                highPosition = lowPosition;
                position = lowPosition;
              } else {
                // Interpolates linearly, backing up one page size, or two when the page lies past
                // the target. Example: a page at byte 100,000 with size 5,000 and granule 100,000,
                // a target of 500,000, and a window of 105,000..1,000,000 over granules
                // 100,000..1,000,000 give 100,000 - 5,000 + 400,000 * 895,000 / 900,000 = 492,777.
                long offset = granuleDistance <= 0 ? 2 : 1;
                long nextPosition =
                    input.position - offset * pageSize + (granuleDistance * (highPosition - lowPosition)) / (highGranule - lowGranule);
                // Keeps the guess inside [lowPosition, highPosition - 1] so the next step still
                // lands within the window.
                position = Math.max(lowPosition, Math.min(nextPosition, highPosition - 1));
              }
            } else {
              position = -1;
            }
          }
        }
        // A non-negative position is handed back for the caller to move to before the next call.
        if (position != -1) {
          return position;
        }
        seekState = 3;
        // Fall through.
      case 3:
        // Skip any more pages.
        while (true) {
          (pageHeader).skipToNextPage(input, -1L);
          pageHeader.populate(input, false);
          // The first page whose granule exceeds the target stops the scan. lowGranule, the
          // granule of the last page skipped, is returned as -(lowGranule + 2); for example, 0
          // gives -2, which keeps it distinct from -1.
          if (pageHeader.granulePosition > targetGranule) {
            input.peekPosition = 0;
            seekState = 4; 
            return -(lowGranule + 2);
          }
          // Otherwise the page is consumed and becomes the new lower bound.
          input.skipFully(pageHeader.headerSize + pageHeader.bodySize, false);
          lowPosition = input.position;
          lowGranule = pageHeader.granulePosition;
        }
      // Idle: -1 means no repositioning is needed.
      case 4:
        return -1;
      default:
        return -1;
    }
  }

  /**
   * Same rule as getSeekMap, but it returns the OggSeekMapCompat form.
   */
  @Override
  public SeekMap getSeekMap2() {
    if (totalGranules != 0) {
      return new OggSeekMapCompat(this);
    } else {
      return null;
    }
  }

  @Override
  public void startSeek2(long targetGranule) {
    // Same reset as startSeek, clamping through Constants.clamp.
    this.targetGranule = Constants.clamp(targetGranule, 0, totalGranules - 1);
    seekState = 2; 
    lowPosition = payloadStart;
    highPosition = payloadEnd;
    lowGranule = 0;
    highGranule = totalGranules;
  }

  /**
   * Runs the same state machine as the LegacyExtractorInput overload on the same fields, reading
   * through a SessionOwner whose skipFully takes no flag.
   */
  @Override
  public long getPosition(SessionOwner input) throws ParserException, EOFException {
    OggPageHeader pageHeader = (OggPageHeader) this.pageHeader;
    switch (seekState) {
      case 0:
        firstPagePosition = input.position;
        seekState = 1;
        // Same jump back from the payload end as in the other overload before the final pages are
        // read.
        long lastNonNegativeGranulePosition = payloadEnd - 65307;
        if (lastNonNegativeGranulePosition > firstPagePosition) {
          return lastNonNegativeGranulePosition;
        }
        // Fall through.
      case 1:
        // Reset pageHeader. Ensures state is correct if getPosition() is called when seekState is
        // STATE_READ_LAST_PAGE.
        pageHeader.type = 0;
        pageHeader.granulePosition = 0;
        pageHeader.pageSegmentCount = 0;
        pageHeader.headerSize = 0;
        pageHeader.bodySize = 0;
        if (!(pageHeader).skipToNextPage(input, -1L)) {
          throw new EOFException();
        }
        pageHeader.populate(input, false);
        input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
        // Store the granule position of the last page and keep reading to the end of stream.
        long lastPageGranule = pageHeader.granulePosition;
        // Same end conditions as the other overload: end-of-stream bit, no next page, payload end,
        // or a failed header parse.
        while ((pageHeader.type & 4) != 4
            && (pageHeader).skipToNextPage(input, -1L)
            && input.position < payloadEnd) {
          if (!pageHeader.populate(input, true)) {
            break;
          }
          int pageSize = pageHeader.headerSize + pageHeader.bodySize;
          try {
            input.skipFully(pageSize);
          } catch (EOFException e) {
            break;
          }
          lastPageGranule = pageHeader.granulePosition;
        }
        // In the case of empty Ogg streams the total granule count should be set to 0.
        totalGranules = lastPageGranule;
        seekState = 4;
        // Return the position of the first page, so decoding can begin from the start.
        return firstPagePosition;
      case 2:
        long position;
        if (lowPosition == highPosition) {
          position = -1;
        } else {
          long currentPosition = input.position;
          if (!(pageHeader).skipToNextPage(input, highPosition)) {
            if (lowPosition == currentPosition) {
              LegacyLog.warn("No ogg page can be found.");
              // Doesn't matter what value to return here since there are no complete pages.
              return 0;
            }
            position = lowPosition;
          } else {
            pageHeader.populate(input, false);
            input.peekPosition = 0;
            long granuleDistance = targetGranule - pageHeader.granulePosition;
            int pageSize = pageHeader.headerSize + pageHeader.bodySize;
            // Same 72,000-granule closeness test and 100,000-byte collapse as the other overload.
            if (granuleDistance < 0 || granuleDistance >= 72_000) {
              if (granuleDistance < 0) {
                highPosition = currentPosition;
                highGranule = pageHeader.granulePosition;
              } else {
                lowPosition = input.position + pageSize;
                lowGranule = pageHeader.granulePosition;
              }
              if (highPosition - lowPosition < 100_000) {
                highPosition = lowPosition;
                position = lowPosition;
              } else {
                // The page-size backoff is multiplied out in long arithmetic before subtraction,
                // giving the same position as the other overload.
                long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                long nextPosition = input.position - offset + (((granuleDistance * (highPosition - lowPosition)) / (highGranule - lowGranule)));
                // Clamps into [lowPosition, highPosition - 1] so the guess stays in the window.
                position = Constants.clamp(nextPosition, lowPosition, highPosition - 1);
              }
            } else {
              position = -1;
            }
          }
        }
        if (position != -1) {
          return position;
        }
        seekState = 3;
        // Fall through.
      case 3:
        // Skip any more pages.
        while (true) {
          (pageHeader).skipToNextPage(input, -1L);
          pageHeader.populate(input, false);
          if (pageHeader.granulePosition > targetGranule) {
            input.peekPosition = 0;
            seekState = 4;
            // Encodes lowGranule exactly as the other overload does, keeping results distinct from
            // -1.
            return -(lowGranule + 2);
          }
          input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
          lowPosition = input.position;
          lowGranule = pageHeader.granulePosition;
        }
      case 4:
        return -1;
      default:
        // An unknown state is reported through Invariants.fail(); 0 is returned if that call comes
        // back.
        Invariants.fail();
        return 0;
    }
  }
}
