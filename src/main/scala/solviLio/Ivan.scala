/*
 * Concrete consultant that mixes in Arm and overrides age, job, name and the walk message.
 */
package solviLio

class Ivan extends Consultant with Arm {
  override val age = 21
  override val job = "Big Data Consultant"
  override val name = "Ivan"
  override def walk : Unit = println("I will now walk to my cubicle.")
}
