typealias W = J
typealias Recorder = J
fun main() { println(W.getInstance().isNewUser); println(Recorder.RecordState.A) }
