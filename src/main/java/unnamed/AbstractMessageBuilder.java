/*
 * Abstract builder base with self-referencing message and builder type parameters; it declares no
 * members.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.play_billing.a<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilderSpec {
}
