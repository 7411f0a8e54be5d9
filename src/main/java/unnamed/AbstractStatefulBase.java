/*
 * Abstract base joining StatefulBase with the StateListener callbacks, adding nothing of its own.
 */
package unnamed;

public abstract class AbstractStatefulBase extends StatefulBase implements StateListener {}
