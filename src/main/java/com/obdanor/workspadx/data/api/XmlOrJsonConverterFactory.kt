package com.obdanor.workspadx.data.api

import com.google.gson.Gson
import com.obdanor.workspadx.data.dto.BaseRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.StringWriter
import java.lang.reflect.Type

/**
 * Converts the gateway's bodies. A [BaseRequest] is written by Simple XML as text/plain. Responses
 * are read by Simple XML with strict = false, except for methods marked [Json], which Gson reads,
 * and String bodies, which are passed on as text. RequestBody, ResponseBody and Void are left to
 * Retrofit's built-in converters.
 *
 * The plain Persister is used on purpose: BaseRequest's own @Convert converter only takes effect
 * under an AnnotationStrategy, and it would drop the object element.
 */
class XmlOrJsonConverterFactory : Converter.Factory() {

    private val persister = Persister()

    private val gson = Gson()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type != BaseRequest::class.java) return null
        return Converter<BaseRequest, RequestBody> { request ->
            val writer = StringWriter()
            persister.write(request, writer)
            writer.toString().toRequestBody(TEXT_PLAIN)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == ResponseBody::class.java || type == Void::class.java || type == Unit::class.java) return null
        if (annotations.any { it is Json }) {
            return Converter<ResponseBody, Any> { body -> body.use { gson.fromJson<Any>(it.charStream(), type) } }
        }
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { body -> body.use { it.string() } }
        }
        val rawType = getRawType(type)
        return Converter<ResponseBody, Any> { body -> body.use { persister.read(rawType, it.charStream(), false) } }
    }

    companion object {
        private val TEXT_PLAIN = "text/plain; charset=UTF-8".toMediaType()
    }
}
