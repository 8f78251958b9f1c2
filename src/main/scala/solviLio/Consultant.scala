/*
 * Human specialisation that sets job and a default name and replaces the speak message.
 */
package solviLio

trait Consultant extends Human{
  val job = "Consultant"
  override val name:String = "Random Consultant"
  override def speak:Unit = println("i love to consult to big and rich companies.")
}
