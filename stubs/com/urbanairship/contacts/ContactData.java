// Stand-in for the push library's contact data (AAR only): the type that conflict listeners receive.
package com.urbanairship.contacts;

public class ContactData {
}
