package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * Extracts FLAC as a state machine that advances one step per read call. The steps are: 0 ID3 tag,
 * 1 stream info bytes, 2 stream marker, 3 metadata blocks, 4 first frame sync, 5 frames. Each step
 * returns 0, and -1 signals end of input.
 */
public final class FlacExtractor implements Extractor {

    public final byte[] streamInfoBytes;
    public ExtractorOutput extractorOutput;
    public SampleSink trackOutput;
    public final FlacFrameReader.FrameSeeker frameSeeker;
    public StreamInfo streamInfo;
    public Metadata metadata;
    public OggSeekingStream seekTable;
    public int state;
    public final boolean disableId3;
    public final ParsableByteArray frameBuffer;
    public int minFrameSize;
    public long pendingTime;
    public int pendingBytes;
    public int syncCode;

    public FlacExtractor() {
        this.disableId3 = false;
        // 42 bytes is the 4-byte marker, the 4-byte block header and the 34-byte STREAMINFO body.
        this.streamInfoBytes = new byte[42];
        // Holds frame data while the next frame's sync is searched for.
        this.frameBuffer = new ParsableByteArray(0, new byte[32768]);
        this.frameSeeker = new FlacFrameReader.FrameSeeker();
        this.state = 0;
    }

    @Override
    public final void release() {
    }

    /**
     * Position 0 restarts from ID3 parsing. Any other position passes the target time to the
     * binary seeker, if there is one. A non-zero time sets pendingTime to -1, so the next frame's
     * sample number is read from its header. Partially output bytes and buffered data are dropped.
     */
    @Override
    public final void seek(long position, long timeUs) {
        long nextPendingTime = 0;
        if (position == 0) {
            this.state = 0;
        } else {
            OggSeekingStream seeker = this.seekTable;
            if (seeker != null) {
                seeker.c(timeUs);
            }
        }
        if (timeUs != 0) {
            nextPendingTime = -1;
        }
        this.pendingTime = nextPendingTime;
        this.pendingBytes = 0;
        this.frameBuffer.y(0);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        this.trackOutput = extractorOutput.n(0, 1);
        extractorOutput.b();
    }

    /**
     * Skips any leading ID3 tag, then accepts the input only if the next four bytes are the stream
     * marker.
     */
    @Override
    public final boolean sniff(ExtractorInput3 input) throws EOFException, InterruptedIOException,
            ParserErrors.ParserException, FrameErrors.FrameException, SeekErrors.SeekException, BadDataException,
            ContainerErrors.ContainerException, TagErrors.TagException {
        Metadata id3Metadata = new MetadataReader().a(input, Id3Frames.v);
        if (id3Metadata != null) {
            int length = id3Metadata.q.length;
        }
        byte[] marker = new byte[4];
        ((ExtractorInputBase) input).d(marker, 0, 4, false);
        // Each byte is masked with 0xff before shifting; otherwise a negative byte would
        // sign-extend and corrupt the big-endian value.
        long high = (marker[0] & 0xffL) << 24 | (marker[1] & 0xffL) << 16 | (marker[2] & 0xffL) << 8;
        // "fLaC" stream marker
        return (marker[3] & 0xffL | high) == 1716281667L;
    }

    @Override
    public final int read(ExtractorInput3 input, PositionHolder positionHolder) throws EOFException,
            InterruptedIOException, ParserErrors.ParserException, FrameErrors.FrameException,
            SeekErrors.SeekException, BadDataException, ContainerErrors.ContainerException, TagErrors.TagException,
            StreamException {
        // State 0 is handled in the final else branch. Later states nest in reverse order.
        int currentState = this.state;
        if (currentState != 0) {
            byte[] infoBytes = this.streamInfoBytes;
            if (currentState != 1) {
                if (currentState != 2) {
                    if (currentState == 3) {
                        StreamInfo streamInfo = this.streamInfo;
                        boolean lastBlock = false;
                        // Reads blocks until one has its last-block flag set. Each header holds a
                        // 1-bit flag, a 7-bit type and a 24-bit length.
                        while (!lastBlock) {
                            input.j();
                            ParsableBitArray header = new ParsableBitArray(4, new byte[4]);
                            input.n(header.a, 0, 4);
                            lastBlock = header.e();
                            int blockType = header.f(7);
                            // The length includes the 4 header bytes because each branch reads the
                            // header again with the body. This is why STREAMINFO reads 38 = 4 + 34
                            // bytes, and why comment and picture blocks skip 4 bytes first.
                            int blockLength = header.f(24) + 4;
                            if (blockType == 0) {
                                byte[] block = new byte[38];
                                input.readFully(block, 0, 38);
                                streamInfo = new StreamInfo(4, block);
                            } else if (streamInfo == null) {
                                throw new IllegalArgumentException();
                            } else {
                                // Comment and picture blocks are merged into the metadata gathered
                                // so far, so several such blocks accumulate. A seek table block
                                // replaces the seek points.
                                Metadata existing = streamInfo.l;
                                if (blockType == 3) {
                                    ParsableByteArray parsableByteArray = new ParsableByteArray(blockLength);
                                    input.readFully(parsableByteArray.a, 0, blockLength);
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
                                    input.readFully(commentData.a, 0, blockLength);
                                    commentData.C(4);
                                    Metadata comments = VorbisCommentParser.a(
                                            Arrays.asList(VorbisCommentParser.b(commentData, false, false).a));
                                    if (existing != null) {
                                        if (comments != null) {
                                            existing = existing.a(comments.q);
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
                                    input.readFully(pictureData.a, 0, blockLength);
                                    pictureData.C(4);
                                    ImmutableList pictures = ImmutableLists.x(PictureFrame.a(pictureData));
                                    Metadata pictureMetadata = new Metadata(pictures);
                                    if (existing != null) {
                                        pictureMetadata = existing.a(pictureMetadata.q);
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
                                    input.k(blockLength);
                                }
                            }
                            int ignored = Util.a;
                            // Saved after every block, so a later call in this state starts from
                            // the saved value.
                            this.streamInfo = streamInfo;
                        }
                        this.streamInfo.getClass();
                        // Never below 6, even when the stream info value is smaller or 0.
                        this.minFrameSize = Math.max(this.streamInfo.c, 6);
                        SampleSink sampleSink = this.trackOutput;
                        int ignored = Util.a;
                        // The track format is built from the stream info bytes peeked in state 1
                        // together with any ID3 metadata.
                        sampleSink.e(this.streamInfo.c(infoBytes, this.metadata));
                        this.state = 4;
                        return 0;
                    } else if (currentState != 4) {
                        if (currentState != 5) {
                            throw new IllegalStateException();
                        }
                        this.trackOutput.getClass();
                        this.streamInfo.getClass();
                        OggSeekingStream oggSeekingStream = this.seekTable;
                        if (oggSeekingStream != null) {
                            boolean seeking = oggSeekingStream.pendingOperation != null;
                            if (seeking) {
                                return oggSeekingStream.a(input, positionHolder);
                            }
                        }
                        // After a seek, the first frame's sample number is still unknown. It is
                        // decoded from the frame header here before any frame is output.
                        if (this.pendingTime == -1) {
                            StreamInfo info = this.streamInfo;
                            input.j();
                            input.f(1);
                            byte[] firstByte = new byte[1];
                            input.n(firstByte, 0, 1);
                            // The low bit of the second header byte selects variable block size.
                            // Variable sizes code a sample number in up to 7 bytes; fixed sizes
                            // code a frame number in up to 6 bytes.
                            boolean variableBlockSize = (firstByte[0] & 1) == 1;
                            input.f(2);
                            int maxLength = variableBlockSize ? 7 : 6;
                            ParsableByteArray scratch = new ParsableByteArray(maxLength);
                            byte[] scratchData = scratch.a;
                            int totalRead = 0;
                            // Stops early at end of input, so fewer bytes may be decoded.
                            while (totalRead < maxLength) {
                                int bytesRead = input.h(scratchData, totalRead, maxLength - totalRead);
                                if (bytesRead == -1) {
                                    break;
                                }
                                totalRead += bytesRead;
                            }
                            scratch.A(totalRead);
                            input.j();
                            boolean parsed;
                            long sampleNumber = 0;
                            try {
                                long value = scratch.x();
                                if (!variableBlockSize) {
                                    // A frame number is converted to samples. For example, frame
                                    // 10 with info.b of 4096 gives 40960.
                                    value *= info.b;
                                }
                                sampleNumber = value;
                                parsed = true;
                            } catch (NumberFormatException e) {
                                parsed = false;
                            }
                            if (parsed) {
                                this.pendingTime = sampleNumber;
                                return 0;
                            }
                            // A malformed coded number surfaces as NumberFormatException and ends
                            // as a stream error.
                            throw StreamException.a(null, null);
                        }

                        // Tops up the buffer to 32768 bytes. At end of input with no unread bytes,
                        // the last sample is committed with the bytes still pending and -1 is
                        // returned.
                        ParsableByteArray buffer = this.frameBuffer;
                        int limit = buffer.c;
                        boolean endOfInput;
                        if (limit < 32768) {
                            int read = input.read(buffer.a, limit, 32768 - limit);
                            endOfInput = read == -1;
                            if (!endOfInput) {
                                buffer.A(limit + read);
                            } else if (buffer.c - buffer.b == 0) {
                                // Multiplying before dividing keeps precision. For example, sample
                                // 44100 with info.e of 44100 gives 1000000 microseconds.
                                long timeUs = this.pendingTime * 1000000;
                                StreamInfo info = this.streamInfo;
                                int ignored = Util.a;
                                this.trackOutput.a(timeUs / info.e, 1, this.pendingBytes, 0, null);
                                return -1;
                            }
                        } else {
                            endOfInput = false;
                        }
                        int frameStart = buffer.b;
                        int pending = this.pendingBytes;
                        int minSize = this.minFrameSize;
                        // Skips the first bytes of the current frame, up to its minimum size. This
                        // keeps the search from matching the frame's own sync code at its start.
                        if (pending < minSize) {
                            buffer.C(Math.min(minSize - pending, buffer.c - frameStart));
                        }
                        this.streamInfo.getClass();
                        int searchPosition = buffer.b;
                        long nextSampleNumber = -1;
                        while (true) {
                            // The fast search needs 16 bytes past the candidate so a header can be
                            // checked in full. Near end of input, a looser search uses
                            // minFrameSize and treats out-of-range reads as no match.
                            if (searchPosition <= buffer.c - 16) {
                                buffer.B(searchPosition);
                                FlacFrameReader.FrameSeeker frameSeeker = this.frameSeeker;
                                if (FlacFrameReader.a(buffer, this.streamInfo, this.syncCode, frameSeeker)) {
                                    buffer.B(searchPosition);
                                    nextSampleNumber = frameSeeker.a;
                                    break;
                                }
                                searchPosition++;
                            } else if (endOfInput) {
                                FlacFrameReader.FrameSeeker frameSeeker = this.frameSeeker;
                                while (true) {
                                    if (searchPosition <= buffer.c - this.minFrameSize) {
                                        buffer.B(searchPosition);
                                        boolean found;
                                        try {
                                            found = FlacFrameReader.a(buffer, this.streamInfo, this.syncCode, frameSeeker);
                                        } catch (IndexOutOfBoundsException e) {
                                            found = false;
                                        }
                                        if (buffer.b > buffer.c) {
                                            found = false;
                                        }
                                        if (!found) {
                                            searchPosition++;
                                        } else {
                                            buffer.B(searchPosition);
                                            nextSampleNumber = frameSeeker.a;
                                            break;
                                        }
                                    } else {
                                        // No further frame was found, so the rest of the buffer
                                        // belongs to the current frame.
                                        buffer.B(buffer.c);
                                        break;
                                    }
                                }
                                break;
                            } else {
                                // Not enough data yet and input not finished: bytes before
                                // searchPosition are output now, and the search resumes on the
                                // next call.
                                buffer.B(searchPosition);
                                break;
                            }
                        }
                        // Bytes up to the found sync, or to where the search stopped, belong to
                        // the current frame. A sample is committed only once the next frame is
                        // found, and its sample number then becomes pendingTime.
                        int frameSize = buffer.b - frameStart;
                        buffer.B(frameStart);
                        this.trackOutput.b(frameSize, buffer);
                        int totalPending = this.pendingBytes + frameSize;
                        this.pendingBytes = totalPending;
                        if (nextSampleNumber != -1) {
                            long timeUs = this.pendingTime * 1000000;
                            StreamInfo info = this.streamInfo;
                            int ignored = Util.a;
                            this.trackOutput.a(timeUs / info.e, 1, totalPending, 0, null);
                            this.pendingBytes = 0;
                            this.pendingTime = nextSampleNumber;
                        }
                        int bufferLimit = buffer.c;
                        int bufferPosition = buffer.b;
                        int remaining = bufferLimit - bufferPosition;
                        // With fewer than 16 bytes left, they are moved to the start of the buffer
                        // so the next read can refill up to 32768.
                        if (remaining < 16) {
                            byte[] data = buffer.a;
                            System.arraycopy(data, bufferPosition, data, 0, remaining);
                            buffer.B(0);
                            buffer.A(remaining);
                        }
                        return 0;
                    } else {
                        input.j();
                        byte[] syncBytes = new byte[2];
                        input.n(syncBytes, 0, 2);
                        int frameHeader = ((syncBytes[0] & 255) << 8) | (syncBytes[1] & 255);
                        input.j();
                        // 14-bit frame sync code 0x3FFE
                        if (frameHeader >> 2 == 16382) {
                            this.syncCode = frameHeader;
                            ExtractorOutput extractorOutput = this.extractorOutput;
                            int ignored = Util.a;
                            long position = input.getPosition();
                            long length = input.getLength();
                            this.streamInfo.getClass();
                            StreamInfo info = this.streamInfo;
                            // The seek map comes from the seek table block if there is one.
                            // Otherwise binary seeking is used when the input length is known and
                            // info.j is positive. Failing both, the stream is unseekable.
                            extractorOutput.p(info.k != null ? new FlacSeekTableMap(info, position)
                                    : length != -1 && info.j > 0
                                    ? (this.seekTable = new OggSeekingStream(info, this.syncCode, position, length)).a
                                    : new SeekMaps.UnseekableSeekMap(info.b()));
                            this.state = 5;
                            return 0;
                        }
                        throw StreamException.a("First frame does not start with sync code.", null);
                    }
                } else {
                    // Unlike sniff, a missing marker here is a hard error.
                    byte[] marker = new byte[4];
                    input.readFully(marker, 0, 4);
                    if (((marker[0] & 0xffL) << 24 | (marker[1] & 0xffL) << 16 | (marker[2] & 0xffL) << 8
                            | marker[3] & 0xffL) == 1716281667L) {
                        this.state = 3;
                        return 0;
                    }
                    throw StreamException.a("Failed to read FLAC stream marker.", null);
                }
            } else {
                input.n(infoBytes, 0, infoBytes.length);
                input.j();
                this.state = 2;
                return 0;
            }
        } else {
            // The ID3 tag is skipped by exactly the bytes it spans, so the next state starts right
            // after it. An empty tag is stored as null metadata.
            boolean parseId3 = !this.disableId3;
            input.j();
            long peekStart = input.e();
            Metadata id3Metadata = new MetadataReader().a(input, parseId3 ? null : Id3Frames.v);
            Metadata result = null;
            if (id3Metadata != null && id3Metadata.q.length != 0) {
                result = id3Metadata;
            }
            input.k((int) (input.e() - peekStart));
            this.metadata = result;
            this.state = 1;
            return 0;
        }
    }

}
