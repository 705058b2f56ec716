package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * A message body: the content is the element text and the type an attribute, as in
 * <body type="html">...</body>. Every field is optional.
 */
@Root(name = "body", strict = false)
class Body() {

    @field:Text(required = false)
    var text: String? = null

    @field:Attribute(required = false)
    var type: String? = null

    constructor(type: Type, customTemplateBody: String) : this() {
        this.type = type.value
        this.text = customTemplateBody
    }

    /**
     * The values are what the gateway writes in the type attribute.
     */
    enum class Type(val value: String) {
        Html("html"),
        Text("text")
    }

    override fun toString(): String {
        return "Body(type=$type, text=$text)"
    }
}
