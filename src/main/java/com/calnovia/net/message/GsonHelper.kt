/*
 * Shared Gson instance that ignores protected fields in both directions.
 */
package com.calnovia.net.message

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier

object GsonHelper {

    val gson: Gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create()
}
