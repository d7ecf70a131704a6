// Stand-in for Firebase Sessions' session event (firebase-sessions is not served, and nothing is sent): the
// event that the app's transformer hands on to be encoded.
package com.google.firebase.sessions;

public class SessionEvent {
}
