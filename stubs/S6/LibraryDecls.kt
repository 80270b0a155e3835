// Bare compile-only declarations of obfuscated library types (kotlin-reflect descriptors, copy builder and visitor) for merged library code no job reaches.
package S6

interface A_2

interface c_2

interface C_2

interface f_2 {
    fun a(): f_2?

    fun x(): I7.z_2
}

interface H_2

interface I_2

interface k : v_2

interface l

interface L_2

interface M_2

interface p_2

interface P_2 {
    fun O(): Any?

    fun Q(): Boolean

    fun R(): Any?
}

interface v_2

interface W_2

interface u_2 {
    fun A(parameters: List<*>): u_2

    fun F(): u_2

    fun a(owner: l): u_2

    fun build(): v_2

    fun c(parameters: List<*>): u_2

    fun d(name: r7.f_2): u_2

    fun i(additionalAnnotations: T6.h_2): u_2

    fun k(): u_2

    fun l(value: V6.w_2): u_2

    fun m(): u_2

    fun o(modality: A_2): u_2

    fun p(): u_2

    fun v(kind: c_2): u_2

    fun w(visibility: p_2): u_2

    fun x(): u_2

    fun y(type: I7.z_2): u_2

    fun z(): u_2
}

interface n_2 {
    fun b(descriptor: G7.w_2?, data: Any?): Any?

    fun d(descriptor: V6.w_2?, data: Any?): Any?

    fun h(descriptor: v_2, data: Any?): Any?

    fun k(descriptor: V6.M_2, data: Any?): Any?

    fun m(descriptor: V6.V_2?, data: Any?): Any?

    fun n(descriptor: V6.L_2, data: Any?): Any?

    fun o(descriptor: C_2?, data: Any?): Any?

    fun p(descriptor: f_2?, data: Any?): Any?

    fun q(descriptor: k, data: Any?): Any?

    fun r(descriptor: W_2?, data: Any?): Any?

    fun v(descriptor: M_2?, data: Any?): Any?

    fun w(descriptor: P_2, data: Any?): Any?

    fun x(descriptor: H_2?, data: Any?): Any?
}
