/*
 * Immutable value carrying how long to wait before the next log request, with equality against any
 * AbstractLogResponse having the same wait time.
 */
package unnamed;

public final class LogResponse extends AbstractLogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractLogResponse) {
            // Instances of other AbstractLogResponse implementations compare equal when their wait
            // value matches.
            return this.nextRequestWaitMillis == ((AbstractLogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the long's two 32-bit halves together by XOR, then XORs with 1000003; for example,
        // 5000 ms gives 5000 ^ 1000003 = 1003979.
        return ((int) (waitMillis ^ (waitMillis >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        long waitMillis = this.nextRequestWaitMillis;
        // The capacity of 41 is only an initial size; the builder grows if the number is longer.
        StringBuilder sb = new StringBuilder(41);
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(waitMillis);
        sb.append("}");
        return sb.toString();
    }
}
