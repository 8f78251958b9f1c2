/*
 * Local Spark job: reads job parameters from a JSON file, appends their query result to a Hive
 * table, then clears the cache and stops Spark.
 */
import Util.ObjectBuilder

object LoadHiveTable {

  def main (args: Array[String]):Unit = {
    val helper = new SparkHelper
    val sparkContext = helper.getSparkContext("local", "LoadHiveTable")
    val hiveContext = helper.getHiveContext(sparkContext)
    val objectBuilder = new ObjectBuilder

    val satelliteParam = objectBuilder.SatelliteParamDF(hiveContext, "data/json/params.json","")
    objectBuilder.SaveToTargetTable(satelliteParam, hiveContext)

    hiveContext.clearCache()

    hiveContext.sparkContext.stop()
  }
}
