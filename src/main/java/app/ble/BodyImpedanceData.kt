/*
 * Holds the four per-segment impedance codes the session collects before calculating.
 */
package app.ble

class BodyImpedanceData {
    var leftArmCode = 0
    var rightArmCode = 0
    var rightLegCode = 0
    var trunkCode = 0
}
