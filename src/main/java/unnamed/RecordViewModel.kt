package unnamed

import androidx.lifecycle.ViewModel

/** The process-wide recording view model that App creates at start. */
class RecordViewModel : ViewModel()
