package l8

typealias t_2 = com.google.gson.JsonParseException
