/*
 * Parses a FLAC stream for ExoPlayer as a state machine in which each read call does one step and
 * returns 0 to continue or -1 at end of input. The states run in order: 0 skips a leading ID3 tag,
 * 1 peeks the header bytes later used for the track format, and 2 consumes the stream marker.
 * State 3 reads all metadata blocks into streamInfo, 4 checks the first frame's sync code and
 * publishes a seek map, and 5 copies frame bytes to the track. In state 5, frameBuffer holds
 * unread input, while pendingBytes and pendingTime describe the frame being emitted until the next
 * frame header closes it. seek resets these fields and returns to state 0 for position 0.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.Id3Peeker;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class FlacExtractor implements Extractor {

    /**
     * Peeked in state 1 and passed to streamInfo.c in state 3 to build the track format; the 42
     * bytes cover the 4-byte marker, the 4-byte block header and the 34-byte STREAMINFO body of
     * the FLAC format.
     */
    public final byte[] streamInfoBytes;
    public ExtractorOutput extractorOutput;
    public TrackOutput trackOutput;
    /**
     * Reused for every frame check; after a match, its field a supplies nextSampleNumber.
     */
    public final FlacFrameReader.FrameSeeker frameSeeker;
    public StreamInfo streamInfo;
    public Metadata metadata;
    /**
     * Set in state 4 only when no seek table was parsed, the input length is known and info.j is
     * above 0; otherwise it stays null.
     */
    public OggSeekingStream seekTable;
    /**
     * The current step of read, from 0 to 5.
     */
    public int state;
    public final boolean disableId3;
    /**
     * A window of up to 32768 input bytes; the bytes from position to limit have not yet been sent
     * to the track.
     */
    public final ParsableByteArray frameBuffer;
    /**
     * At least 6; the search for the next frame starts this many bytes into the current frame.
     */
    public int minFrameSize;
    /**
     * First sample number of the frame being emitted, or -1 when it must first be read from the
     * next frame header.
     */
    public long pendingTime;
    /**
     * Bytes of the current frame already passed to sampleData, possibly over several read calls.
     */
    public int pendingBytes;
    /**
     * The full 16-bit value of the first frame's opening bytes, which later frame checks are
     * matched against.
     */
    public int syncCode;

    public FlacExtractor() {
        this.disableId3 = false;
        this.streamInfoBytes = new byte[42];
        this.frameBuffer = new ParsableByteArray(new byte[32768], 0);
        this.frameSeeker = new FlacFrameReader.FrameSeeker();
        this.state = 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        long nextPendingTime = 0;
        // Position 0 restarts at state 0, so the headers are parsed again; other positions hand
        // the target time to the seeking stream, if one exists.
        if (position == 0) {
            this.state = 0;
        } else {
            OggSeekingStream seeker = this.seekTable;
            if (seeker != null) {
                seeker.setSeekTargetUs(timeUs);
            }
        }
        // A nonzero target time leaves the sample number unknown, so state 5 reads it from the
        // next frame header; time 0 starts at sample 0.
        if (timeUs != 0) {
            nextPendingTime = -1;
        }
        this.pendingTime = nextPendingTime;
        this.pendingBytes = 0;
        // Discards buffered bytes so that data from before the seek is never emitted.
        this.frameBuffer.reset(0);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        // Declares the single track that all samples go to, then ends track declaration.
        this.trackOutput = extractorOutput.track(0, 1);
        extractorOutput.endTracks();
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException, InterruptedIOException,
            ParserErrors.ParserException, FrameErrors.FrameException, SeekErrors.SeekException, BadDataException,
            ContainerErrors.ContainerException, TagErrors.TagException {
        // The peek moves the peek position past any ID3 tag, so the marker check reads the bytes
        // that follow it; no frames are decoded.
        Metadata id3Metadata = new Id3Peeker().peekId3Data(input, Id3Decoder.NO_FRAMES_PREDICATE);
        if (id3Metadata != null) {
            int length = id3Metadata.length();
        }
        byte[] marker = new byte[4];
        ((DefaultExtractorInput) input).peekFully(marker, 0, 4, false);
        // Each byte is masked with 0xffL before shifting so that values of 0x80 and up do not
        // sign-extend; the four bytes form a big-endian 32-bit number.
        long high = (marker[0] & 0xffL) << 24 | (marker[1] & 0xffL) << 16 | (marker[2] & 0xffL) << 8;
        // "fLaC" stream marker
        return (marker[3] & 0xffL | high) == 1716281667L;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException,
            InterruptedIOException, ParserErrors.ParserException, FrameErrors.FrameException,
            SeekErrors.SeekException, BadDataException, ContainerErrors.ContainerException, TagErrors.TagException,
            ParserException {
        // Dispatches by state; the nested tests reach the branches for states 3, 5, 4, 2, 1 and 0,
        // in that order in the text.
        int currentState = this.state;
        if (currentState != 0) {
            byte[] infoBytes = this.streamInfoBytes;
            if (currentState != 1) {
                if (currentState != 2) {
                    if (currentState == 3) {
                        StreamInfo streamInfo = this.streamInfo;
                        boolean lastBlock = false;
                        // Handles every metadata block in one call, stopping after the block whose
                        // header has the last-block bit set.
                        while (!lastBlock) {
                            input.resetPeekPosition();
                            ParsableBitArray header = new ParsableBitArray(new byte[4], 4);
                            // The header is peeked, not read: 1 bit last-block flag, 7 bits type
                            // and 24 bits body length. blockLength adds the 4 header bytes, so
                            // each branch consumes header and body together.
                            input.peekFully(header.data, 0, 4);
                            lastBlock = header.readBit();
                            int blockType = header.readBits(7);
                            // For example, a length field of 100 gives a blockLength of 104.
                            int blockLength = header.readBits(24) + 4;
                            if (blockType == 0) {
                                // The FLAC format fixes the STREAMINFO body at 34 bytes, and with
                                // the 4-byte header that makes 38.
                                byte[] block = new byte[38];
                                input.readFully(block, 0, 38);
                                streamInfo = new StreamInfo(4, block);
                            } else if (streamInfo == null) {
                                // Any other block type that comes before STREAMINFO is rejected.
                                throw new IllegalArgumentException();
                            } else {
                                Metadata existing = streamInfo.l;
                                if (blockType == 3) {
                                    ParsableByteArray parsableByteArray = new ParsableByteArray(blockLength);
                                    // The new StreamInfo copies every field except the ninth
                                    // argument, which becomes the parsed seek points.
                                    input.readFully(parsableByteArray.getData(), 0, blockLength);
                                    StreamInfo.SeekTable seekPoints = FlacSeekTableParser.a(parsableByteArray);
                                    streamInfo = new StreamInfo(
                                            streamInfo.a,
                                            streamInfo.b,
                                            streamInfo.c,
                                            streamInfo.d,
                                            streamInfo.e,
                                            streamInfo.g,
                                            streamInfo.h,
                                            streamInfo.j,
                                            seekPoints,
                                            streamInfo.l);
                                } else if (blockType == 4) {
                                    ParsableByteArray commentData = new ParsableByteArray(blockLength);
                                    input.readFully(commentData.getData(), 0, blockLength);
                                    // Skips the 4 header bytes so that comment parsing starts at
                                    // the body.
                                    commentData.skipBytes(4);
                                    Metadata comments = VorbisUtil.parseVorbisComments(
                                            Arrays.asList(VorbisUtil.readVorbisCommentHeader(commentData, false, false).comments));
                                    // New comments are appended to metadata from earlier blocks;
                                    // when there is none, they become the metadata on their own.
                                    if (existing != null) {
                                        if (comments != null) {
                                            existing = existing.copyWithAppendedEntriesFrom(comments);
                                        }
                                        comments = existing;
                                    }
                                    streamInfo = new StreamInfo(
                                            streamInfo.a,
                                            streamInfo.b,
                                            streamInfo.c,
                                            streamInfo.d,
                                            streamInfo.e,
                                            streamInfo.g,
                                            streamInfo.h,
                                            streamInfo.j,
                                            streamInfo.k,
                                            comments);
                                } else if (blockType == 6) {
                                    ParsableByteArray pictureData = new ParsableByteArray(blockLength);
                                    input.readFully(pictureData.getData(), 0, blockLength);
                                    pictureData.skipBytes(4);
                                    // Each picture block becomes one PictureFrame, appended after
                                    // any existing metadata in the same way.
                                    ImmutableList pictures = ImmutableList.of(PictureFrame.fromPictureBlock(pictureData));
                                    Metadata pictureMetadata = new Metadata(pictures);
                                    if (existing != null) {
                                        pictureMetadata = existing.copyWithAppendedEntriesFrom(pictureMetadata);
                                    }
                                    streamInfo = new StreamInfo(
                                            streamInfo.a,
                                            streamInfo.b,
                                            streamInfo.c,
                                            streamInfo.d,
                                            streamInfo.e,
                                            streamInfo.g,
                                            streamInfo.h,
                                            streamInfo.j,
                                            streamInfo.k,
                                            pictureMetadata);
                                } else {
                                    // Unhandled block types are skipped whole, header included.
                                    input.skipFully(blockLength);
                                }
                            }
                            int ignored = Util.SDK_INT;
                            // Stored after every block, and the loop starts from this field, so
                            // blocks already parsed are kept in streamInfo.
                            this.streamInfo = streamInfo;
                        }
                        this.streamInfo.getClass();
                        // For example, a streamInfo.c of 2 still yields 6.
                        this.minFrameSize = Math.max(this.streamInfo.c, 6);
                        TrackOutput sampleSink = this.trackOutput;
                        int ignored = Util.SDK_INT;
                        // The format combines the bytes peeked in state 1 with the ID3 metadata
                        // found in state 0.
                        sampleSink.format(this.streamInfo.c(infoBytes, this.metadata));
                        this.state = 4;
                        return 0;
                    } else if (currentState != 4) {
                        if (currentState != 5) {
                            throw new IllegalStateException();
                        }
                        this.trackOutput.getClass();
                        this.streamInfo.getClass();
                        // A pending seek on the seeking stream takes priority over sample reading,
                        // and its result is returned unchanged.
                        OggSeekingStream oggSeekingStream = this.seekTable;
                        if (oggSeekingStream != null) {
                            boolean seeking = oggSeekingStream.isSeeking();
                            if (seeking) {
                                return oggSeekingStream.handlePendingSeek(input, positionHolder);
                            }
                        }
                        // With the start sample unknown, as after a seek, it is derived from the
                        // frame header without consuming any input.
                        if (this.pendingTime == -1) {
                            StreamInfo info = this.streamInfo;
                            input.resetPeekPosition();
                            // Skips the first sync byte; bit 0 of the second byte being set means
                            // a variable block size, the blocking-strategy bit of the FLAC frame
                            // header.
                            input.advancePeekPosition(1);
                            byte[] firstByte = new byte[1];
                            input.peekFully(firstByte, 0, 1);
                            boolean variableBlockSize = (firstByte[0] & 1) == 1;
                            // Moves past the second byte and the next two bytes, so the coded
                            // number starts at offset 4 of the frame header.
                            input.advancePeekPosition(2);
                            // Allows up to 7 bytes for a variable-block sample number and 6 for a
                            // fixed-block frame number, following FLAC's extended UTF-8 coding.
                            int maxLength = variableBlockSize ? 7 : 6;
                            ParsableByteArray scratch = new ParsableByteArray(maxLength);
                            byte[] scratchData = scratch.getData();
                            int totalRead = 0;
                            // A peek may return fewer bytes than asked; the loop stops at end of
                            // input, and the limit is cut to what arrived.
                            while (totalRead < maxLength) {
                                int bytesRead = input.peek(scratchData, totalRead, maxLength - totalRead);
                                if (bytesRead == -1) {
                                    break;
                                }
                                totalRead += bytesRead;
                            }
                            scratch.setLimit(totalRead);
                            input.resetPeekPosition();
                            boolean parsed;
                            long sampleNumber = 0;
                            try {
                                long value = scratch.readUtf8EncodedLong();
                                // Fixed-block frames carry a frame number, so the value is scaled
                                // by info.b: frame 3 with an info.b of 4096 gives sample 12288.
                                if (!variableBlockSize) {
                                    value *= info.b;
                                }
                                sampleNumber = value;
                                parsed = true;
                            } catch (NumberFormatException e) {
                                parsed = false;
                            }
                            if (parsed) {
                                // Returns without consuming input; the next call starts emitting
                                // frames with this time.
                                this.pendingTime = sampleNumber;
                                return 0;
                            }
                            // A number that fails to decode marks the container as malformed.
                            throw ParserException.createForMalformedContainer(null, null);
                        }

                        ParsableByteArray buffer = this.frameBuffer;
                        int limit = buffer.limit();
                        boolean endOfInput;
                        // Fills the space after limit; when the buffer is full, the read is
                        // skipped and the input is treated as not ended.
                        if (limit < 32768) {
                            int read = input.read(buffer.getData(), limit, 32768 - limit);
                            endOfInput = read == -1;
                            if (!endOfInput) {
                                buffer.setLimit(limit + read);
                            } else if (buffer.limit() - buffer.getPosition() == 0) {
                                long timeUs = this.pendingTime * 1000000;
                                StreamInfo info = this.streamInfo;
                                int ignored = Util.SDK_INT;
                                this.trackOutput.sampleMetadata(timeUs / info.e, 1, this.pendingBytes, 0, null);
                                return -1;
                            }
                        } else {
                            endOfInput = false;
                        }
                        int frameStart = buffer.getPosition();
                        int pending = this.pendingBytes;
                        int minSize = this.minFrameSize;
                        // Skipping ahead stops the current frame's own header from matching as the
                        // next frame; a minFrameSize of 6 with pendingBytes of 2 skips 4 bytes, or
                        // fewer if less is buffered.
                        if (pending < minSize) {
                            buffer.skipBytes(Math.min(minSize - pending, buffer.limit() - frameStart));
                        }
                        this.streamInfo.getClass();
                        int searchPosition = buffer.getPosition();
                        long nextSampleNumber = -1;
                        while (true) {
                            // While more input may still come, each candidate position needs 16
                            // bytes of lookahead; a match leaves the position at the start of the
                            // next frame.
                            if (searchPosition <= buffer.limit() - 16) {
                                buffer.setPosition(searchPosition);
                                FlacFrameReader.FrameSeeker frameSeeker = this.frameSeeker;
                                if (FlacFrameReader.a(buffer, this.streamInfo, this.syncCode, frameSeeker)) {
                                    buffer.setPosition(searchPosition);
                                    nextSampleNumber = frameSeeker.a;
                                    break;
                                }
                                searchPosition++;
                            } else if (endOfInput) {
                                FlacFrameReader.FrameSeeker frameSeeker = this.frameSeeker;
                                while (true) {
                                    if (searchPosition <= buffer.limit() - this.minFrameSize) {
                                        buffer.setPosition(searchPosition);
                                        boolean found;
                                        try {
                                            found = FlacFrameReader.a(buffer, this.streamInfo, this.syncCode, frameSeeker);
                                        } catch (IndexOutOfBoundsException e) {
                                            found = false;
                                        }
                                        if (buffer.getPosition() > buffer.limit()) {
                                            found = false;
                                        }
                                        if (!found) {
                                            searchPosition++;
                                        } else {
                                            buffer.setPosition(searchPosition);
                                            nextSampleNumber = frameSeeker.a;
                                            break;
                                        }
                                    } else {
                                        // With no further frame found, everything left in the
                                        // buffer belongs to the current frame.
                                        buffer.setPosition(buffer.limit());
                                        break;
                                    }
                                }
                                break;
                            } else {
                                // Without enough lookahead, the bytes before searchPosition are
                                // emitted now and the search resumes on the next call.
                                buffer.setPosition(searchPosition);
                                break;
                            }
                        }
                        // The bytes from frameStart to the stopping point belong to the current
                        // frame and go to the track now.
                        int frameSize = buffer.getPosition() - frameStart;
                        buffer.setPosition(frameStart);
                        this.trackOutput.sampleData(buffer, frameSize);
                        int totalPending = this.pendingBytes + frameSize;
                        this.pendingBytes = totalPending;
                        // Only a found next-frame header closes the sample: a 3000-byte frame
                        // split over two calls as 2000 and 1000 bytes is reported once, with size
                        // 3000 and flag 1 marking a key frame.
                        if (nextSampleNumber != -1) {
                            long timeUs = this.pendingTime * 1000000;
                            StreamInfo info = this.streamInfo;
                            int ignored = Util.SDK_INT;
                            this.trackOutput.sampleMetadata(timeUs / info.e, 1, totalPending, 0, null);
                            this.pendingBytes = 0;
                            // The next frame's sample number becomes the time of the frame that
                            // starts at the current position.
                            this.pendingTime = nextSampleNumber;
                        }
                        int bufferLimit = buffer.limit();
                        int bufferPosition = buffer.getPosition();
                        int remaining = bufferLimit - bufferPosition;
                        // When fewer than 16 bytes are left, they are moved to the front so the
                        // next read can append; 8 bytes at position 32760 of a full buffer move to
                        // 0, with limit 8.
                        if (remaining < 16) {
                            byte[] data = buffer.getData();
                            System.arraycopy(data, bufferPosition, data, 0, remaining);
                            buffer.setPosition(0);
                            buffer.setLimit(remaining);
                        }
                        return 0;
                    } else {
                        input.resetPeekPosition();
                        byte[] syncBytes = new byte[2];
                        input.peekFully(syncBytes, 0, 2);
                        // The two peeked bytes form a big-endian value whose top 14 bits are
                        // compared; resetting the peek leaves the frame unread for state 5.
                        int frameHeader = ((syncBytes[0] & 255) << 8) | (syncBytes[1] & 255);
                        input.resetPeekPosition();
                        // 14-bit frame sync code 0x3FFE
                        if (frameHeader >> 2 == 16382) {
                            // All 16 bits are kept, the 2 low bits included, for matching later
                            // frames.
                            this.syncCode = frameHeader;
                            ExtractorOutput extractorOutput = this.extractorOutput;
                            int ignored = Util.SDK_INT;
                            long position = input.getPosition();
                            long length = input.getLength();
                            this.streamInfo.getClass();
                            StreamInfo info = this.streamInfo;
                            // A parsed seek table takes precedence. Otherwise, with a known length
                            // and info.j above 0, a new seeking stream supplies the map and stays
                            // in seekTable for state 5; failing that, the map is Unseekable, built
                            // from info.b().
                            extractorOutput.seekMap(info.k != null ? new FlacSeekTableMap(info, position)
                                    : length != -1 && info.j > 0
                                    ? (this.seekTable = new OggSeekingStream(info, this.syncCode, position, length)).getSeekMap()
                                    : new SeekMap.Unseekable(info.b()));
                            this.state = 5;
                            return 0;
                        }
                        throw ParserException.createForMalformedContainer("First frame does not start with sync code.", null);
                    }
                } else {
                    byte[] marker = new byte[4];
                    input.readFully(marker, 0, 4);
                    // The same big-endian comparison as in sniff, except that this read consumes
                    // the four marker bytes.
                    if (((marker[0] & 0xffL) << 24 | (marker[1] & 0xffL) << 16 | (marker[2] & 0xffL) << 8
                            | marker[3] & 0xffL) == 1716281667L) {
                        this.state = 3;
                        return 0;
                    }
                    throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker.", null);
                }
            } else {
                // The bytes are peeked so that state 2 can still read the marker, and resetting
                // the peek position leaves the input at the marker.
                input.peekFully(infoBytes, 0, infoBytes.length);
                input.resetPeekPosition();
                this.state = 2;
                return 0;
            }
        } else {
            boolean parseId3 = !this.disableId3;
            input.resetPeekPosition();
            long peekStart = input.getPeekPosition();
            // A null predicate decodes every ID3 frame; with disableId3 set, NO_FRAMES_PREDICATE
            // passes over the tag without decoding frames.
            Metadata id3Metadata = new Id3Peeker().peekId3Data(input, parseId3 ? null : Id3Decoder.NO_FRAMES_PREDICATE);
            Metadata result = null;
            if (id3Metadata != null && id3Metadata.length() != 0) {
                result = id3Metadata;
            }
            // Consumes exactly the peeked tag length, so state 1 starts at the stream marker; an
            // empty tag is stored as null.
            input.skipFully((int) (input.getPeekPosition() - peekStart));
            this.metadata = result;
            this.state = 1;
            return 0;
        }
    }

}
