/*
 * The base for a format-specific extractor holds output targets, position counters, a ReaderState
 * and an OggPacketReader, while subclasses parse headers and chunks. readChunk receives a
 * ReaderState that reset(true) replaces, so one kept across that reset is no longer the one in
 * use.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * 支持跳转的提取器基类
 *
 * 头部读取与数据块读取由子类按格式实现。
 */
public abstract class SeekingExtractor {

	/** 样本输出目标 */
	public TrackOutput trackOutput;

	/** 提取器全局输出 */
	public ExtractorOutput extractorOutput;

	/** 当前位置，由 {@link #setPosition(long)} 设置，重置时归零 */
	public long position;

	/** 目标位置，重置时设为 -1 */
	public long seekPosition;

	public SeekableReader seekMap;

	public long lastSampleUs;

	/** 重置为初始状态时清零 */
	public long bytesConsumed;

	/** 状态：0=初始状态，1=非初始重置后的状态 */
	public int state;

	public int sampleIndex;

	public boolean released;

	/** 读取状态，重置为初始状态时重建 */
	public ReaderState reader = new ReaderState();

	/**
	 * Because this field is final, no reset replaces this parser, unlike reader.
	 */
	public final OggPacketReader parser = new OggPacketReader();

	public boolean seeking;

	/**
	 * 重置内部状态
	 *
	 * @param foreground true 表示回到初始状态并重建读取状态，false 表示切换到状态 1
	 */
	public void reset(boolean foreground) {
		if (foreground) {
			state = 0;
			reader = new ReaderState();
			bytesConsumed = 0;
		} else {
			// reset(false) leaves reader and bytesConsumed as they were.
			state = 1;
		}
		seekPosition = -1;
		position = 0;
	}

	/** 读取单段数据块，由子类按格式实现 */
	public abstract boolean readChunk(ParsableByteArray input, long position, ReaderState reader) throws StreamParseException;

	/** 读取头部，由子类按格式实现 */
	public abstract long readHeader(ParsableByteArray buffer);

	/** 设置当前位置 */
	public void setPosition(long position) {
		this.position = position;
	}
}
