/*
 * Mixin giving an arm-based punch and code action, each printing a fixed line.
 */
package solviLio

trait Arm {
  def punch : Unit = println("punching in the air")
  def code: Unit = println("coding in scala now!")
}
