package com.sylaren.soundrecord.recorder

/**
 * The recordings list reaches the shared recording settings and state (RecordSettings) under
 * this name.
 */
typealias WrappedRecorder = RecordSettings
