/*
 * Renders one row of a category list for a given index as three nested boxes. The outer box is
 * clickable and asks the view model to select this index. The inner box shows the category name. A
 * count badge appears only when cateCount holds a positive value for the category's id. Whether
 * index equals selectedItem sets both the row background and the text colour. Each box is emitted
 * by the same sequence of composer calls.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.b_2
import c0.j_2
import com.selvalin.viewModel.CategoryPropertyData
import com.selvalin.viewModel.CategoryViewModel
import e1.v7_2
import i1.d4_2

/**
 * Called once per visible index of a list whose elements are CategoryPropertyData. selectedItem
 * and cateCount are read while the row is built.
 */
class Group0ItemContent(
    private val items: List<Any?>,
    private val selectedItem: Int,
    private val viewModel: CategoryViewModel,
    private val isClicking: i1.r1_2<Boolean>,
    private val cateCount: t1.v_2<Any, Int>
) : (e0.e_2, Int, i1.o_2, Int) -> Unit {
    @i1.g_2
    override fun invoke(scope: e0.e_2, index: Int, composer: i1.o_2, index_bitmask: Int) {
        // The bits in 6 are filled in only when the caller left them zero, and composer.M(scope)
        // then picks 4 or 2, so a mask of 0 becomes 4 or 2. The next check does the same for the
        // bits in 48, choosing 32 or 16 from composer.d(index).
        var dirty = if ((index_bitmask and 6) == 0) {
            index_bitmask or if (composer.M(scope)) 4 else 2
        } else {
            index_bitmask
        }
        if ((index_bitmask and 48) == 0) { dirty = dirty or if (composer.d(index)) 32 else 16 }
        // The second argument is false only when dirty masked with 147 equals 146, that is, bits
        // 2, 16 and 128 are set and bit 1 is clear. A dirty of 146 gives false, and a dirty of 18
        // gives true.
        if (composer.q(dirty and 1, (dirty and 147) != 146)) {
            // Every element must be a CategoryPropertyData, or this throws ClassCastException. An
            // index outside items throws IndexOutOfBoundsException.
            val data = items[index] as CategoryPropertyData
            composer.N(-1075074694)
            val modifierCompanion = androidx.compose.ui.d_2.a_5
            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1f)
            val fixedHeight = androidx.compose.foundation.layout.d_2.h(fullWidth, 42f)
            // The selected row gets a 0xFFFFFFFF background and every other row gets c2.w_2.i, so
            // a change of selection recolours two rows.
            val backgroundColor = if (selectedItem == index) c2.x_2.d(0xFFFFFFFF) else c2.w_2.i
            val padded = b_2.o(androidx.compose.foundation.a_2.b(fixedHeight, backgroundColor, c2.z0_2.a), 8f, 0f, 2)
            var interactionSource = composer.z()
            val empty = i1.o_2.a_2.b
            // A new a0.m_2 is created only when the value read back is identical to the empty
            // marker; otherwise the existing value is reused as the source.
            if (interactionSource === empty) {
                interactionSource = a0.m_2()
                composer.r(interactionSource)
            }
            val source = interactionSource as a0.l_2
            // With dirty and 0x30 equal to 32 the index part is true at once. If bits 0x70 are all
            // zero, the xor gives 48, which is above 32, so composer.d(index) decides. If only 16
            // is set, the xor gives 32 and that part is false.
            val changedInstance = composer.B(viewModel) or
                ((((dirty and 0x70) xor 0x30) > 32 && composer.d(index)) || (dirty and 0x30) == 32)
            var onClick = composer.z()
            // Otherwise the existing lambda, which captured the same viewModel and index, is
            // reused.
            if (changedInstance || onClick === empty) {
                onClick = { viewModel.updateSelectedItem(index) }
                composer.r(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = androidx.compose.foundation.b_2.b(padded, source, null, false, null, onClick as () -> Unit, 28)

            // Outer box holding the whole item
            val centerAlignment = v1.d_2.a_2.f
            // Each box takes a policy, a hash and locals, then runs the composer.F, g, m and p
            // steps with the shared constructor. It then applies the policy, locals, hash and
            // modifier through d4_2.a with the matching v2.g_2.a_2 setters.
            val outerPolicy = j_2.d(centerAlignment, false)
            val outerHash = composer.l().hashCode()
            val outerLocals = composer.o()
            val outerModifier = androidx.compose.ui.c_2.c(clickable, composer)
            val constructor = v2.g_2.a_2.b_5
            if (composer.k() == null) {
                i1.i_2.g()
            }
            composer.F()
            if (composer.g()) {
                composer.m(constructor)
            } else {
                composer.p()
            }
            val setMeasurePolicy = v2.g_2.a_2.f_4
            d4_2.a(composer, outerPolicy, setMeasurePolicy)
            val setLocals = v2.g_2.a_2.e_4
            d4_2.a(composer, outerLocals, setLocals)
            val setCompositeKeyHash = v2.g_2.a_2.g_4
            // The hash setter runs only for the composer.g() case or when the value read back
            // differs from outerHash.
            if (composer.g() || composer.z() != outerHash) {
                o0.c_2.r(outerHash, composer, outerHash, setCompositeKeyHash)
            }
            val setModifier = v2.g_2.a_2.d_4
            d4_2.a(composer, outerModifier, setModifier)

            // Inner box holding the name and the count badge
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // The inner box uses a different alignment, v1.d_2.a_2.b, and only the bare modifier
            // companion, so the click and background above belong to the outer box alone.
            val innerPolicy = j_2.d(v1.d_2.a_2.b, false)
            val innerHash = composer.l().hashCode()
            val innerLocals = composer.o()
            val innerModifier = androidx.compose.ui.c_2.c(modifierCompanion, composer)
            if (composer.k() == null) {
                i1.i_2.g()
            }
            composer.F()
            if (composer.g()) {
                composer.m(constructor)
            } else {
                composer.p()
            }
            d4_2.a(composer, innerPolicy, setMeasurePolicy)
            d4_2.a(composer, innerLocals, setLocals)
            if (composer.g() || composer.z() != innerHash) {
                o0.c_2.r(innerHash, composer, innerHash, setCompositeKeyHash)
            }
            d4_2.a(composer, innerModifier, setModifier)
            val name = data.name
            val fontSize = og.a_2.x(12)
            // Selected text uses 0xFFFFBB00, the same colour as the badge background. Other rows
            // use c2.w_2.c.
            val textColor = if (selectedItem == index) c2.x_2.d(0xFFFFBB00) else c2.w_2.c
            v7_2.b(name, null, textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            val count = cateCount.get(data.id)
            // A missing id gives no badge, and so does a count of 0 or below. Only a positive
            // count, such as 3, builds the badge. Each branch passes its own key to composer.N.
            if (count == null) {
                composer.N(1793524866)
            } else {
                composer.N(1793524867)
                if (count > 0) {
                    composer.N(1619654659)
                    val badgeModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.l(
                            b_2.j(boxScope.align(modifierCompanion, v1.d_2.a_2.d), 6f, -6f),
                            14f
                        ),
                        c2.x_2.d(0xFFFFBB00),
                        k0.g_2.a
                    )
                    val badgePolicy = j_2.d(centerAlignment, false)
                    val badgeHash = composer.l().hashCode()
                    val badgeLocals = composer.o()
                    val badgeMaterialized = androidx.compose.ui.c_2.c(badgeModifier, composer)
                    if (composer.k() == null) {
                        i1.i_2.g()
                    }
                    composer.F()
                    if (composer.g()) {
                        composer.m(constructor)
                    } else {
                        composer.p()
                    }
                    d4_2.a(composer, badgePolicy, setMeasurePolicy)
                    d4_2.a(composer, badgeLocals, setLocals)
                    if (composer.g() || composer.z() != badgeHash) {
                        o0.c_2.r(badgeHash, composer, badgeHash, setCompositeKeyHash)
                    }
                    d4_2.a(composer, badgeMaterialized, setModifier)
                    // The map is read again for the text, so a count of 3 is shown as "3".
                    val countText = cateCount.get(data.id).toString()
                    v7_2.b(countText, null, c2.w_2.f, og.a_2.x(10), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        24960, 0, 262122)
                    composer.s()
                } else {
                    composer.N(1596529651)
                }
                composer.H()
            }
            // The calls pair up: each N with a later H and each F with a later s, closed in
            // reverse order. Every branch of the count check therefore closes as many groups as it
            // opened.
            composer.H()
            composer.s()
            composer.s()
            composer.H()
        } else {
            // When composer.q returns false, nothing of the row is built and only composer.G is
            // called.
            composer.G()
        }
    }

}
