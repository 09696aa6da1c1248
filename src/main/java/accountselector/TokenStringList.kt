/*
 * A non-generic String list type, so Gson can deserialize the token array.
 */
package accountselector

class TokenStringList : ArrayList<String>()
