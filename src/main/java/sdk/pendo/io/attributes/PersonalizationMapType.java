package sdk.pendo.io.attributes;

import java.util.HashMap;

import sdk.pendo.io.models.PersonalizationDefVal;

/**
 * Type token for deserializing a map of personalization default values.
 * 
 * @see PersonalizationDefVal
 */
public class PersonalizationMapType extends sdk.pendo.io.s0.a<HashMap<String, PersonalizationDefVal>> {
}
