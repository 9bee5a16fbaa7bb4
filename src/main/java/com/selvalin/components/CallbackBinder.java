/*
 * Three static overloads, each passing a policy and a locals value to d4_2.a with its own composer
 * argument and a g_2.a_2 field, then returning g_2.a_2.g_4. The overloads differ only in the
 * policy parameter type. The bodies and the order of the two calls are identical.
 */
package com.selvalin.components;

import c0.z1_2;

import i1.d4_2;

import v2.g_2;
import v2.g_2$a_2$a;

public final class CallbackBinder {
    // Each method writes both values through the node setters of g_2.a_2 and returns a third setter.
    public static g_2$a_2$a bindRowColumnPolicy(i1.q_2 policyComposer, c0.u_2 policy, i1.q_2 localsComposer, i1.i2_2 locals) {
        d4_2.a(policyComposer, policy, g_2.a_2.f_4);
        d4_2.a(localsComposer, locals, g_2.a_2.e_4);
        return g_2.a_2.g_4;
    }

    public static g_2$a_2$a bindLayoutPolicy(i1.q_2 policyComposer, z1_2 policy, i1.q_2 localsComposer, i1.i2_2 locals) {
        d4_2.a(policyComposer, policy, g_2.a_2.f_4);
        d4_2.a(localsComposer, locals, g_2.a_2.e_4);
        return g_2.a_2.g_4;
    }

    public static g_2$a_2$a bindMeasurePolicy(i1.q_2 policyComposer, t2.b0_2 policy, i1.q_2 localsComposer, i1.i2_2 locals) {
        d4_2.a(policyComposer, policy, g_2.a_2.f_4);
        d4_2.a(localsComposer, locals, g_2.a_2.e_4);
        return g_2.a_2.g_4;
    }
}
