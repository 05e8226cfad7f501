// Stand-in for Firebase (Google's servers cannot be had): an installation's auth token.
package com.google.firebase.installations;

public class InstallationTokenResult {
}
