/*
 * Converts between objects and JSON text. b picks a serializer from the runtime value, encodes it
 * in object mode, and pairs the text with the given content type. a reads the body as text,
 * resolves a serializer for the requested type, decodes it, and requires that nothing but the
 * decoded value is present. c forwards to a, and the companion builds the JSON configurations from
 * the two builder objects.
 */
package app.network.serialization

import a1.g_2
import androidx.activity.m_2
import app.bridge.k0_2
import bb.u_2
import dr.o
import jt.p_2
import kt.l_2
import lq.e_2
import lt.d_2
import xs.h_2
import ye.f_2
import zq.b_2

class KotlinxJsonConverter(
    @JvmField
    val json: jt.a_2 = defaultJson
) : e_2 {

    override fun b(data: Any, contentType: sq.e_2): tq.a_2 {
        val json = this.json
        val serializer = m_2.W(data, json.b)
        val builder = o1.o()
        // The finally block runs builder.g() even when encoding throws, and it runs after
        // builder.toString() has already produced the text.
        val text = try {
            val mode = kt.o.OBJ
            // Each value of kt.o gets one empty slot.
            val modeReuseCache = arrayOfNulls<jt.o>(kt.o.values().size)
            val writer = kt.d_2(builder, json)
            l_2(writer, json, mode, modeReuseCache).g0(serializer, data)
            builder.toString()
        } finally {
            builder.g()
        }
        return tq.e_2(text, contentType)
    }

    override fun a(type: b_2, body: o): Any {
        val text = m_2.N1(3, body, null)
        val json = this.json
        // Each lookup is tried only when the one before it returns null, so u_2.u is reached only
        // after all three earlier lookups fail.
        val serializer = g_2.A0(json.b, type.type)
            ?: type.b()?.let { kotlinType: h_2 -> a0.e_2.e0(d_2.a, kotlinType) }
            ?: a0.e_2.f0(type.type)
            ?: u_2.u(type.type)
        val lexer = f_2(text, 2)
        val result = k0_2.x(kt.k_2(json, kt.o.OBJ, lexer), serializer)
        // Any input left after the decoded value is an error
        if (lexer.f().toInt() != 10) {
            // The error message quotes the character just before position b.
            lexer.l(lexer.b, "Expected EOF, but had " + (lexer.c as String)[lexer.b - 1] + " instead")
        }
        // A null decode result throws here instead of being returned.
        return result!!
    }

    override fun c(type: gq.h_2, body: o): Any {
        return a(type, body)
    }

    companion object {
        init {
            // The instance built here is not kept
            m_2.s(RelaxedJsonConfig)
        }

        @JvmField
        val defaultJson: p_2 = m_2.s(DefaultJsonConfig)
    }

    /**
     * It sets the same four flags to the same values as DefaultJsonConfig.
     */
    object RelaxedJsonConfig : (jt.d_2) -> Unit {
        override fun invoke(builder: jt.d_2) {
            builder.c = false
            builder.b = false
            builder.j = true
            builder.h = false
        }
    }

    object DefaultJsonConfig : (jt.d_2) -> Unit {
        override fun invoke(builder: jt.d_2) {
            builder.c = false
            builder.b = false
            builder.j = true
            builder.h = false
        }
    }
}
