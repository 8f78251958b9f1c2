/*
 * Runs two small programs through their main and compares what they print: simple prints the
 * user.dir directory, and solviLio.mainTrait prints four fixed lines in order.
 */
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.TestSpark

class ProgramsTest {

  @Test def simplePrintsTheWorkingDirectory(): Unit = {
    assertEquals(System.getProperty("user.dir") + "\n", TestSpark.printed(simple.main(Array())))
  }

  @Test def mainTraitPrintsWalkCodePunchSpeak(): Unit = {
    val lines = TestSpark.printed(solviLio.mainTrait.main(Array())).split("\n").toList
    assertEquals(List("I will now walk to my cubicle.", "coding in scala now!", "punching in the air",
      "i love to consult to big and rich companies."), lines)
  }
}
