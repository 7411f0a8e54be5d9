package unnamed;

public final class SeekTarget {

  /**
   * Type -3 marks UNSET and at() always uses 0, so type tells them apart even when positionUs is
   * -1.
   */
  public final int type;

  public final long timeUs;

  public final long positionUs;

  /** Unset seek target. */
  public static final SeekTarget UNSET =
      new SeekTarget(/* type= */ -3, /* timeUs= */ -9223372036854775807L, /* positionUs= */ -1L);

  public SeekTarget(int type, long timeUs, long positionUs) {
    this.type = type;
    this.timeUs = timeUs;
    this.positionUs = positionUs;
  }

  /** Creates a seek target at the given position. */
  public static SeekTarget at(long positionUs) {
    // Only positionUs varies; timeUs is the same as in UNSET.
    return new SeekTarget(/* type= */ 0, /* timeUs= */ -9223372036854775807L, positionUs);
  }
}
