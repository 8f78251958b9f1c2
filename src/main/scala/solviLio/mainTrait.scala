/*
 * Demo where walk uses Ivan's override, speak uses Consultant's, and code and punch use Arm's.
 */
package solviLio

object mainTrait extends App{

  val ivan = new Ivan

  ivan.walk
  ivan.code
  ivan.punch
  ivan.speak

}
