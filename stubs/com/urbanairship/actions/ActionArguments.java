// Stand-in for the push library's action arguments (AAR only): the type that its callbacks receive.
package com.urbanairship.actions;

public class ActionArguments {
}
