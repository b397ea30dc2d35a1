select c.name as NAME
	, t.name as SYSTEM_TYPE_ID
	, c.max_length as MAX_LENGTH
	, c.precision as PRECISION
	, c.scale as SCALE
	, c.collation_name as COLLATION_NAME
	, c.is_nullable as IS_NULLABLE
	, c.is_identity as IS_IDENTITY
from sys.columns c
	inner join sys.tables o on o.object_id = c.object_id
	inner join sys.schemas s on s.schema_id = o.schema_id
	inner join sys.types t on t.user_type_id = c.user_type_id
where s.name = '{schema.name}'
	and o.name = '{table.name}'
order by c.column_id
