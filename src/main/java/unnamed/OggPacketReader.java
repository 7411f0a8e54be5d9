/*
 * Reassembles Ogg packets from an ExtractorInput, one per readPacket call, into packetBuffer,
 * reading a new page header into packetHeader whenever the current page's segment table is used
 * up. Between calls, nextPageSize holds the next segment index in the current page, or -1 when a
 * header must be read first. endOfPage marks that the buffered packet is complete, so the next
 * call empties the buffer before reading. A false return means no header could be read or
 * verified, or the input ended mid-read.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class OggPacketReader {
   public int nextPageSize = -1;
   /**
    * Starts at 255 segments of 255 bytes, the most one page can carry, and is replaced by a larger
    * copy when a packet spanning pages needs more room.
    */
   public final ParsableByteArray packetBuffer = new ParsableByteArray(new byte[65025], 0);
   public final OggPageHeader packetHeader = new OggPageHeader();
   public int segmentOffset;
   /**
    * Set once the buffered packet ends on a lace below 255; it ends the loop and, on the next
    * call, triggers the buffer reset.
    */
   public boolean endOfPage;

   public final boolean readPacket(ExtractorInput input) throws IOException {
      ParsableByteArray packetBuffer = this.packetBuffer;
      if (this.endOfPage) {
         this.endOfPage = false;
         packetBuffer.reset(0);
      }

      while (true) {
         if (this.endOfPage) {
            return true;
         }
         boolean pageEnds = true;
         int segmentIndex = this.nextPageSize;
         OggPageHeader header = this.packetHeader;
         if (segmentIndex < 0) {
            if (!header.populate(input, -1L) || !header.verify(input, true)) {
               return false;
            }

            int bytesToSkip = header.headerSize;
            // The continued part is dropped only when nothing is buffered, since its start was
            // never read; otherwise segment 0 is appended like any other packet data.
            if ((header.flags & 1) == 1 && packetBuffer.limit() == 0) {
               // A packet continued from the previous page is skipped together with the header
               this.segmentOffset = 0;
               int continuationSize = 0;
               int lace;
               do {
                  int index = this.segmentOffset;
                  if (index >= header.segmentCount) {
                     break;
                  }
                  this.segmentOffset = index + 1;
                  lace = header.segmentTable[index];
                  continuationSize += lace;
               } while (lace == 255);
               bytesToSkip += continuationSize;
               segmentIndex = this.segmentOffset;
            } else {
               segmentIndex = 0;
            }

            try {
               input.skipFully(bytesToSkip);
            } catch (EOFException e) {
               return false;
            }

            this.nextPageSize = segmentIndex;
         }

         // Sum the laces of the next packet; a lace of 255 means the packet goes on
         this.segmentOffset = 0;
         int packetSize = 0;
         int lace;
         do {
            int index = segmentIndex + this.segmentOffset;
            if (index >= header.segmentCount) {
               break;
            }
            this.segmentOffset++;
            lace = header.segmentTable[index];
            packetSize += lace;
         } while (lace == 255);

         // Index just past this packet; for example, starting at segment 2 with laces 255, 255 and
         // 10 gives 5.
         int nextSegment = this.nextPageSize + this.segmentOffset;
         if (packetSize > 0) {
            int required = packetBuffer.limit() + packetSize;
            if (required > packetBuffer.getData().length) {
               // Grows to exactly the needed size, copying the bytes already buffered so the
               // packet stays contiguous.
               packetBuffer.reset(Arrays.copyOf(packetBuffer.getData(), required), packetBuffer.limit());
            }

            try {
               input.readFully(packetBuffer.getData(), packetBuffer.limit(), packetSize, false);
            } catch (EOFException e) {
               return false;
            }

            packetBuffer.setLimit(packetBuffer.limit() + packetSize);
            // A last lace of 255 means the table ran out mid-packet, so the loop keeps appending
            // from the next page instead of returning.
            if (header.segmentTable[nextSegment - 1] == 255) {
               pageEnds = false;
            }

            this.endOfPage = pageEnds;
         }

         // Using up the segment table forces a fresh page header on the next pass.
         if (nextSegment == header.segmentCount) {
            nextSegment = -1;
         }

         this.nextPageSize = nextSegment;
      }
   }
}
