// Joins the obfuscated Gson TypeToken (s8.a_2) to com.google.gson.reflect.TypeToken.
package s8

typealias a_2<T> = com.google.gson.reflect.TypeToken<T>
