// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves.
// Only what VersionService calls. The documents come from a plain JSON file named by the system
// property "satconnect.firestore.file" (default "firestore.json" in the working directory), read again
// on every get(). Its shape is collection -> document id -> document, a document holding optional
// "fields" and optional "collections" (its subcollections, in the same shape):
//   { "production": { "version": { "collections": { "<device signature>": {
//       "fw1": { "fields": { "name": "1.2.0", "downloadUrl": "http://127.0.0.1:8080/FWUP.BIN" } } } } } } }
// JSON numbers become Long when written without a fraction or exponent, else Double. A query lists
// documents ordered by id, as Firestore does. A missing collection or document gives an empty result;
// an unreadable file fails the task.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath.split("/"))

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val path: List<String>) {
    fun document(documentPath: String) = DocumentReference(path + documentPath.split("/"))

    fun get(): Task<QuerySnapshot> = read {
        val documents = find(path)?.entrySet().orEmpty()
            .sortedBy { it.key }
            .map { QueryDocumentSnapshot(it.key, fields(it.value.asJsonObject)) }
        QuerySnapshot(documents)
    }
}

class DocumentReference internal constructor(private val path: List<String>) {
    fun collection(collectionPath: String) = CollectionReference(path + collectionPath.split("/"))

    fun get(): Task<DocumentSnapshot> = read {
        DocumentSnapshot(path.last(), find(path)?.let { fields(it) })
    }
}

// data is null when the document does not exist.
open class DocumentSnapshot internal constructor(val id: String, open val data: MutableMap<String, Any>?)

class QueryDocumentSnapshot internal constructor(id: String, override val data: MutableMap<String, Any>) :
    DocumentSnapshot(id, data)

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

private fun <T> read(block: () -> T): Task<T> = try {
    Tasks.forResult(block())
} catch (e: Exception) {
    Tasks.forException(e)
}

// Walks the path (collection, document, collection, ...) from the file's root; null when a step is missing.
private fun find(path: List<String>): JsonObject? {
    val file = File(System.getProperty("satconnect.firestore.file", "firestore.json"))
    var node: JsonObject? = JsonParser.parseString(file.readText()).asJsonObject
    path.forEachIndexed { i, name ->
        val children = if (i > 0 && i % 2 == 0) node?.getAsJsonObject("collections") else node
        node = children?.getAsJsonObject(name)
    }
    return node
}

@Suppress("UNCHECKED_CAST")
private fun fields(document: JsonObject): MutableMap<String, Any> =
    (document.getAsJsonObject("fields")?.let { value(it) } ?: LinkedHashMap<String, Any?>()) as MutableMap<String, Any>

private fun value(e: JsonElement): Any? = when {
    e.isJsonNull -> null
    e.isJsonObject -> e.asJsonObject.entrySet().associateTo(LinkedHashMap<String, Any?>()) { it.key to value(it.value) }
    e.isJsonArray -> e.asJsonArray.map { value(it) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> if (e.asString.any { it in ".eE" }) e.asDouble else e.asLong
    else -> e.asString
}
