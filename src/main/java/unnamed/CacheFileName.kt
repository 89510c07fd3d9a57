package unnamed

import java.security.MessageDigest

// The name of a URL's cached copy: the hex SHA-256 of the URL, one file for each URL.
fun String.toCacheFileName(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
