// Stand-in for Firebase encoders' EncodingException (not served here): a value could not be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
}
