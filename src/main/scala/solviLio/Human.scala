/*
 * Base trait: subclasses must supply age and name, while speak and walk print default lines.
 */
package solviLio

trait Human {
  val age:Int
  val name:String
  def speak:Unit = println("i am man.")
  def walk:Unit = println("walking.")
}
