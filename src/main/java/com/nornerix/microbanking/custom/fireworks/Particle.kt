/*
 * Holds one particle's position, velocity, colour and alpha, starting fully opaque.
 */
package com.nornerix.microbanking.custom.fireworks

data class Particle(
    var x: Float,
    var y: Float,
    var vx: Float,
    var vy: Float,
    var color: Int,
    var alpha: Int = 255
)
