package sdk.pendo.io.events3;

/** The context a rule applies in: a key of the rule index (implementations give equals and hashCode). */
public interface Args {
}
